/*
 * Runs a host availability check limited to maxTimeout and turns any exception into a result with
 * an empty list, two zeros and 100.0: a timeout gives FAIL, and any other error gives ERROR.
 */
package unnamed

import com.velvinex.commontestlib.availability.HostAvailabilityResultMp
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend inline fun checkHostAvailability(endpoint: String, maxTimeout: Long, host: HostChecker): HostAvailabilityResultMp {
    val result = runCatching {
        withTimeout(maxTimeout) { host.checkAvailability(endpoint) }
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        // A timeout counts as a failed check, any other error as an error.
        return if (error is TimeoutCancellationException) {
            HostAvailabilityResultMp(endpoint, HostAvailabilityStatus.FAIL, emptyList(), 0L, 0L, 100.0)
        } else {
            HostAvailabilityResultMp(endpoint, HostAvailabilityStatus.ERROR, emptyList(), 0L, 0L, 100.0)
        }
    }
    val fallback = HostAvailabilityResultMp(endpoint, HostAvailabilityStatus.FAIL, emptyList(), 0L, 0L, 100.0)
    // This line is reached only when the check succeeded, so the host's own result is returned.
    return result.getOrDefault(fallback)
}
