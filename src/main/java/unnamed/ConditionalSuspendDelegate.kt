package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Пробрасывает значение в delegate, только если config.isEnabled == true.
 */
class ConditionalSuspendDelegate(
    val delegate: FlowCollector<Any?>,
    val config: FilterConfig
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast runs first, so a non-FilterItem value throws even when config.isEnabled is
        // false.
        val event = value as FilterItem
        if (config.isEnabled) {
            delegate.emit(value)
        }
    }
}
