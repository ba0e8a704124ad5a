package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every value unchanged to [delegate]; a failure of the downstream is stored in
 * [errorHolder] and then rethrown.
 */
class ErrorCapturingFlow(
    val delegate: FlowCollector<Any?>,
    val errorHolder: Ref.ObjectRef<Throwable?>,
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) {
        try {
            delegate.emit(value)
        } catch (error: Throwable) {
            // Recording before rethrowing keeps the downstream failure in errorHolder after the
            // exception propagates.
            errorHolder.element = error
            throw error
        }
    }
}
