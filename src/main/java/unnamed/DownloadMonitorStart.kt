/*
 * Runs a download timeout monitor inside a fresh coroutineScope, which doesn't return until every
 * coroutine launched into it has finished. The monitor is built from the timeouts, the start
 * threshold and the shared downloaded-byte counter.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.coroutineScope

internal class DownloadMonitorStart(
    private val stopTimeoutMills: Int,
    private val startTimeout: Int,
    private val allDownloadedBytes: AtomicLong,
    private val startThreshold: Int,
) {
    suspend fun run() =
        coroutineScope {
            DownloadTimeoutMonitor(
                stopTimeoutMills = stopTimeoutMills,
                startTimeout = startTimeout,
                allDownloadedBytes = allDownloadedBytes,
                startThreshold = startThreshold,
            ).run(this)
        }
}
