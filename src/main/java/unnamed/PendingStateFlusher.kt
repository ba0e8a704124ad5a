/*
 * Ends a pending interaction: if one exists, it launches emission of its StopInteraction on the
 * node's channel when there is one, then clears it.
 */
package unnamed

class PendingStateFlusher(
    private val node: InteractionNode,
) {

    suspend fun flush() {
        node.pendingInteraction?.let { pendingState ->
            val stopInteraction = StopInteraction(pendingState)
            node.interactionChannel?.let { interactionSource ->
                CoroutineLauncher.launch(node.coroutineScope, null, null, InteractionEmitCoroutine(interactionSource, stopInteraction, null), 3)
            }
            node.pendingInteraction = null
        }
    }
}
