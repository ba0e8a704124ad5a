/*
 * Modifier element that creates a LayoutCallbackNode holding the callback. On update, it passes
 * the new callback down the coordinator chain of an attached node. Equality and hash code depend
 * only on the callback instance.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.node.NodeCoordinator

internal class LayoutCallbackElement(
    val callback: (NodeCoordinator) -> Unit
) : ModifierNodeElement<LayoutCallbackNode>() {
    override fun create(): LayoutCallbackNode {
        return LayoutCallbackNode(callback = callback)
    }

    override fun update(node: LayoutCallbackNode) {
        node.callback = callback
        // Only an attached node has a layout coordinator to look up. A detached node just stores
        // the new callback.
        if (node.node.isAttached) {
            val coordinator = node.requireCoordinator(Nodes.Layout)
            val wrapped = coordinator.p
            if (wrapped != null) {
                wrapped.u1(true, callback)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LayoutCallbackElement) {
            return false
        }
        val otherCallback = other.callback
        // The callbacks are compared by reference, so a new lambda instance makes the elements
        // unequal even if it does the same thing, and Compose then calls update.
        return callback === otherCallback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
