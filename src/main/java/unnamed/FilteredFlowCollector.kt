// The collector FlowCollectorAdapter puts around its downstream for kind 4; written from that caller.
package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only non-null values to the downstream collector. */
class FilteredFlowCollector(val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value != null) delegate.emit(value)
    }
}
