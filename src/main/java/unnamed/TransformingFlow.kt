/*
 * Emits the initial value first, then collects the upstream through an ElementUpdater that holds
 * the previous value and the transform.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class TransformingFlow<T>(
    private val value: T,
    private val upstream: UpstreamFlow,
    private val transform: ListPersistContinuation
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect gets its own holder, so separate collectors never share a previous value.
        val previous = Ref.ObjectRef<T>()
        previous.element = value
        collector.emit(value)
        upstream.collect(ElementUpdater(previous, transform, collector))
    }
}
