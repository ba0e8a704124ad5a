package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits values into [delegate] only when they are enabled.
 */
class ConditionalDelegate<T : Switchable>(private val delegate: FlowCollector<T>) : FlowCollector<T> {

    /**
     * Disabled values are dropped silently, so the delegate never sees them.
     */
    override suspend fun emit(value: T) {
        if (value.isEnabled()) {
            delegate.emit(value)
        }
    }
}
