package unnamed

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Sentinels.NULL

/**
 * Sends each collected value into the producer's channel, suspending while it is full.
 */
class ForwardingCollector(
    private val source: ProducerScope<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null values go through the channel as the NULL marker.
        source.send(value ?: NULL)
    }
}
