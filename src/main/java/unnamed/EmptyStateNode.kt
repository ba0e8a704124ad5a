package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Stateless singleton: update has nothing to copy, and equality is identity.
 */
object EmptyStateNode : ModifierNodeElement<FocusNode>() {
    override fun create() = FocusNode()

    override fun update(node: FocusNode) {
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = 1739042953
}
