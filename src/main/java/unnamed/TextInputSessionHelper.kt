/*
 * Starts a text input session by running block through the node's owner, which is cast to
 * AndroidComposeView.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

object TextInputSessionHelper {
    val sessionDefault = l94(o10.s, 1)

    suspend fun establishTextInputSession(
        node: TextInputModifierNode,
        block: suspend (Any?) -> Any?,
    ) = if (node.a.n) {
        // If bwa.M finds an entry for sessionDefault, no session starts and pp5.c() is returned;
        // when node.a.n is false, the call fails with an illegal-state error instead.
        val owner = e0h.R(node)
        val elem = e0h.Q(node).C as kr9
        if (bwa.M(elem, sessionDefault) == null)
            startInputSession(owner, block)
        else pp5.c()
    } else CoroutineErrors.illegalState("establishTextInputSession called from an unattached node")

    suspend fun startInputSession(
        owner: UiOwner,
        block: suspend (Any?) -> Any?,
    ) {
        (owner as AndroidComposeView).R(block)
    }
}
