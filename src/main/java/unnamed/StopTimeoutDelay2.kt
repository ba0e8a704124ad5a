/*
 * Suspends for the given number of milliseconds, then reports a stop-timeout status.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.stopTimeoutDelay(stopTimeoutMills: Int): ServiceResultStatus {
    delay(stopTimeoutMills.toLong())
    return ServiceResultStatus.StopTimeoutException
}
