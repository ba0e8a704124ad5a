package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [source] into the caller's collector through a [ConditionalEmitter2] that gets a fresh
 * [EmitGate] for every collection.
 */
internal class FlowSourceCollector<T : Any>(
    val source: Source<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A new gate for each collect call keeps separate collections from sharing gate state.
        val enabled = EmitGate()
        source.collect(ConditionalEmitter2(enabled, collector))
    }
}
