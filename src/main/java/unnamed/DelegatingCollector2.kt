/*
 * Forwards each emitted value into the sink's channel, sending NullMarker.VALUE in place of null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal class DelegatingCollector2(
    val outputStateFlow: ValueSink
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (outputStateFlow as ValueSinkImpl).channel.send(value ?: NullMarker.VALUE)
    }
}
