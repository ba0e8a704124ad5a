package unnamed

import androidx.compose.ui.node.ModifierNodeElement
object IdentityElement : ModifierNodeElement<Node>() {
    override fun create() = Node()

    override fun update(node: Node) {}

    /**
     * Identity equality suffices because only this one instance exists.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = HashCodes.identity(this)
}
