/*
 * Lets a Long collector receive FilterState values by forwarding each value's time through
 * toMillis.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class DelayedEmitter(
    @JvmField val upstream: FlowCollector<Long>,
) : FlowCollector<FilterState> {
    override suspend fun emit(value: FilterState) {
        upstream.emit(toMillis(value.time))
    }
}
