package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A [FlowCollector] that only forwards BlockedEvents */
class FilteringCollector6(val downstream: FlowCollector<BlockedEvent>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values of any other type are dropped without an error.
        if (value is BlockedEvent) downstream.emit(value)
    }
}
