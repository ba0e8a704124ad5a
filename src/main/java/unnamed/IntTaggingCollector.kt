/*
 * Wraps each emitted value in an EventParam with the fixed index and forwards it upstream.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class IntTaggingCollector<T>(
    private val upstream: FlowCollector<EventParam<Int, T>>,
    private val index: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(EventParam(index, value))
    }
}
