package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** Forwards only non-empty maps to the downstream collector. */
class EmptyMapFilter(val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-map values throw ClassCastException here; empty maps are dropped.
        if (!(value as Map<*, *>).isEmpty()) delegate.emit(value)
    }
}
