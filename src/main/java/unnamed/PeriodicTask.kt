/*
 * Emits Unit into the collector after the initial delay and then once per period, for as long as
 * the calling coroutine stays active.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PeriodicTask(private val initialDelay: Long, private val period: Long) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        delay(initialDelay)

        while (currentCoroutineContext().isActive) {
            collector.emit(Unit)
            // With initialDelay 100 and period 50, emissions come at about 100, 150 and 200 ms,
            // plus any time spent inside emit.
            delay(period)
        }
    }
}
