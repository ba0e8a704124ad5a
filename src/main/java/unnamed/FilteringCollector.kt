/*
 * Forwards only FlowEvent values to the delegate; null and other types are dropped.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val playerEvent = value as? FlowEvent ?: return
        delegate.emit(playerEvent)
    }
}
