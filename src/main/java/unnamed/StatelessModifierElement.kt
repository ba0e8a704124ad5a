/*
 * Singleton modifier element that creates a StatelessModifierNode and has nothing to update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal object StatelessModifierElement : ModifierNodeElement<StatelessModifierNode>() {
    override fun create() = StatelessModifierNode()
    override fun update(node: StatelessModifierNode) {}
    /**
     * A fixed hash and identity equality fit one instance with no parameters.
     */
    override fun hashCode() = -1929324230
    override fun equals(other: Any?) = other === this
}
