/*
 * Hands out the owner's existing node instead of creating one; update does nothing, and equality
 * is by identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class WrapperEntry(
    val owner: ChainNodeHolder
) : ModifierNodeElement<ChainNode>() {
    override fun create(): ChainNode {
        return owner.node
    }

    override fun update(node: ChainNode) {
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return owner.node.hashCode()
    }
}
