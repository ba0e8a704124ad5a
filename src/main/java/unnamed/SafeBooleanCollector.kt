/*
 * Runs a liveness check through the monitor's client and returns whether it succeeded. On success
 * it also sets the monitor's checkInProgress flag to true.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

internal class SafeBooleanCollector(private val monitor: ServerAvailabilityMonitor) {
    suspend fun invoke(): Boolean {
        // Cancellation is rethrown, any other failure counts as an unsuccessful check
        val result = try {
            monitor.client.checkLive()
            Result.success(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A failed Result yields the default false, so any error other than cancellation reports
        // false.
        val success = result.getOrDefault(false)
        if (success) {
            // update applies the change atomically, so a concurrent writer cannot lose this
            // change.
            monitor.checkInProgress.update { true }
        }
        return success
    }
}
