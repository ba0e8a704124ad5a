package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a value as a suspend function that ignores its scope and emits the value to the collector.
 */
class EmitValueCoroutine(
    private val emitInScope: FlowCollector<Any?>,
    private val value: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        emitInScope.emit(value)
    }
}
