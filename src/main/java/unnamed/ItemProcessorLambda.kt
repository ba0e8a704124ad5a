/*
 * When invoked, enqueues the captured item onto the holder's item queue; the scope is not used.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ItemProcessorLambda(private val holder: ChannelFlowHolder, private val item: QueuedItem) {
    suspend operator fun invoke(scope: CoroutineScope) {
        holder.itemQueue.enqueue(item)
    }
}
