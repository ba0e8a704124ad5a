/*
 * Singleton Compose modifier element that creates an EmptyNode and leaves it unchanged on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
@Suppress("EqualsOrHashCode")
internal object EmptyNodeElement : ModifierNodeElement<EmptyNode>() {
    override fun create(): EmptyNode = EmptyNode()
    override fun update(node: EmptyNode) {}
    /**
     * A constant hash with identity equality stays consistent because the object is its only
     * instance, so every use compares equal and the existing node is kept.
     */
    override fun hashCode(): Int = 1019320052
    override fun equals(other: Any?): Boolean = other === this
}
