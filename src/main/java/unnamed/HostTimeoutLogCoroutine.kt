/*
 * While holding the image loader host's mutex, records a timing value for a host in the event log,
 * but only when telemetry is present and logging is still enabled.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class HostTimeoutLogCoroutine(
    private val imageLoaderHost: ImageLoaderHost,
    private val time: Long,
    private val host: String?,
) {
    suspend fun run() {
        imageLoaderHost.mutex.withLock {
            if (imageLoaderHost.telemetry != null) {
                // toInt truncates to 32 bits, so values beyond Int range wrap.
                val timeMs = time.toInt()
                try {
                    if (!EventLog.disabled) {
                        if (timeMs >= -1) {
                            EventLog.sink?.record(3, timeMs, host ?: "")
                        }
                    }
                } catch (e: Throwable) {
                    // Stop reporting after the first failure.
                    EventLog.disabled = true
                }
            }
        }
    }
}
