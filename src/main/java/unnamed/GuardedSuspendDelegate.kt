package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Пробрасывает значение дальше, только если его флаг равен true.
 */
class GuardedSuspendDelegate(
    val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val event = value as EventParam
        // Both casts throw: the value must be an EventParam and its flag a non-null Boolean.
        if (event.flag as Boolean) {
            delegate.emit(value)
        }
    }
}
