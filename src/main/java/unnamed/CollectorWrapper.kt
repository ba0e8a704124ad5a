package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Forwards every emission to the wrapped collector as Unit
class CollectorWrapper(private val collector: FlowCollector<Unit>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Values are discarded; the collector sees only that an emission happened.
        collector.emit(Unit)
    }
}
