package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collecting step of a throttled flow (written from ThrottledCollector, its only user; the
 * same rule as the multiplatform Flow.throttle): a value is passed on when nothing was passed yet
 * or at least [period] ms went by since the last one; values inside that window are dropped.
 */
class ThrottleStep<T>(
    private val lastEmissionTimestamp: Ref.LongRef,
    private val period: Long,
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val now = System.currentTimeMillis()
        if (lastEmissionTimestamp.element == 0L || now - lastEmissionTimestamp.element >= period) {
            lastEmissionTimestamp.element = now
            downstream.emit(value)
        }
    }
}
