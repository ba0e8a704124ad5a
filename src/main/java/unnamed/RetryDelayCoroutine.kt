/*
 * Waits attempt times thirty seconds, capped at MAX_DELAY_MS, then returns true; for example,
 * attempt 2 waits 60,000 ms.
 */
package unnamed

import kotlin.math.min
import kotlinx.coroutines.delay

internal suspend fun FlowCollector2.RetryDelayCoroutine(
    e: Throwable,
    attempt: Long,
): Boolean {
    Logger3.getInstance()
    val delayDuration = min(attempt * 30_000L, MAX_DELAY_MS.toLong())
    delay(delayDuration)
    return true
}
