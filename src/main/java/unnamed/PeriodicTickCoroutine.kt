/*
 * Calls the consumer's tick every period milliseconds until the scope is cancelled, waiting one
 * period before the first tick.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

private suspend fun CoroutineScope.runPeriodically(period: Long, consumer: PeriodicOwner){
    if (!isActive) return
    delay(period)
    while (true) {
        try {
            // While paused, the tick is skipped and logged; a throwable from tick is logged and
            // the loop keeps going.
            if (!consumer.isPaused.get()) consumer.tick()
            else
                ErrorReporter.get().log("onTick".toString() + " - " + consumer.toString())
        } catch (th: Throwable) {
            ErrorReporter.get().log(th.toString() + " - " + consumer::class.java.simpleName.toString())
        }
        if (!isActive) break
        delay(period)
    }
}
