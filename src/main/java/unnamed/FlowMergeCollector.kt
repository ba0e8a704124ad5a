/*
 * Collects the flow at index into a channel shared with sibling collectors, tagging each value
 * with that index; nonClosed must start at the number of siblings launched.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FlowMergeCollector(
    private val flows: Array<Flow<*>>,
    private val index: Int,
    private val nonClosed: AtomicInteger,
    private val resultChannel: ContextHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The finally block decrements on normal completion, failure or cancellation alike.
        try {
            flows[index].collect(IndexedChannelCollector(resultChannel, index))
        } finally {
            // the last finished flow closes the shared channel
            if (nonClosed.decrementAndGet() == 0) {
                resultChannel.close(null)
            }
        }
    }
}
