package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the flow into the given collector.
 */
internal suspend fun <T> flowCollect(flow: Flow<T>, collector: FlowCollector<T>) {
    // Suspends until the flow completes; exceptions from the collector reach the caller.
    flow.collect(collector)
}
