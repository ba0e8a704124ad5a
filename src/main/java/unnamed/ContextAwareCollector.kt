/*
 * Forwards each value to the delegate only while the current coroutine is still active.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

class ContextAwareCollector(private val delegate: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws CancellationException if the job was cancelled, so no value reaches the delegate
        // after cancellation.
        coroutineContext.ensureActive()
        delegate.emit(value)
    }
}
