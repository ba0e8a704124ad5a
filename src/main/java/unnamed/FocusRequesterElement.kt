/*
 * Compose modifier element that ties a FocusRequesterNode to requester b. update passes the node
 * to the old requester's a.l, points it at b, then passes it to b's a.c. Equality and the hash
 * depend only on b.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusRequesterNode
import androidx.compose.ui.node.ModifierNodeElement
internal class FocusRequesterElement(val b: FocusRequester) : ModifierNodeElement<FocusRequesterNode>() {
    override fun create(): FocusRequesterNode {
        val node = FocusRequesterNode()
        node.o = b
        return node
    }

    override fun update(node: FocusRequesterNode) {
        val requesterNode = node
        requesterNode.o.a.l(requesterNode)
        requesterNode.o = b
        b.a.c(requesterNode)
    }

    override fun equals(other: Any?): Boolean {
        return other is FocusRequesterElement && b == other.b
    }

    override fun hashCode(): Int {
        return b.hashCode()
    }

    override fun toString(): String {
        return "FocusRequesterElement(focusRequester=$b)"
    }
}
