package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow into the given producer scope.
 */

internal class FlowWithLifecycleContinuation(
    private val flow: Flow<Any?>,
    private val scope: ProducerScope<Any?>,
) {
    suspend fun run() {
        // send suspends while the channel is full, so collection waits for the consumer.
        flow.collect { scope.send(it) }
    }
}
