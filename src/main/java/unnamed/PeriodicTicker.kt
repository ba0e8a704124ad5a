/*
 * Emits Unit repeatedly: first waits initialDelay, then emits and waits period in turn until the
 * coroutine is cancelled.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

class PeriodicTicker(
    private val initialDelay: Long,
    private val period: Long,
) : Flow2<Unit> {
    override suspend fun run(emitterFactory: FlowCollector2) {
        delay(initialDelay)
        while (coroutineContext.isActive) {
            emitterFactory.emit(Unit)
            // The wait starts only after emit returns, so the time spent in emit lengthens each
            // interval.
            delay(period)
        }
    }
}
