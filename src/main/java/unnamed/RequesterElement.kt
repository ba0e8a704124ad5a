/*
 * Modifier element that binds a RequesterHolder to a RequesterNode and rebinds it when an element
 * with a different holder replaces this one.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
internal class RequesterElement(
    val holder: RequesterHolder
) : ModifierNodeElement<RequesterNode>() {
    override fun create(): RequesterNode {
        return RequesterNode(holder)
    }

    /**
     * Only a holder that differs by equality replaces the delegate and reruns onAttached; an equal
     * holder leaves the node untouched.
     */
    override fun update(node: RequesterNode) {
        val newHolder = holder
        val oldHolder = node.delegate
        if (newHolder != oldHolder) {
            node.delegate = newHolder
            node.onAttached()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hashing depend only on holder.
        return other is RequesterElement && other.holder == this.holder
    }

    override fun hashCode(): Int {
        return this.holder.hashCode()
    }
}
