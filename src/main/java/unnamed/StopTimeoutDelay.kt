/*
 * Suspends for the configured milliseconds, then returns StopTimeoutException as the result
 * status.
 */
package unnamed

import kotlinx.coroutines.delay

public class StopTimeoutDelay(
    private val stopTimeoutMills: Int,
) {
    public suspend fun run(): ServiceResultStatus {
        delay(timeMillis = stopTimeoutMills.toLong())
        return ServiceResultStatus.StopTimeoutException
    }
}
