/*
 * Runs an UploadProgressWatcher built from the timeouts, the threshold and the shared
 * uploaded-byte counter, and returns runInScope's result.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong

internal suspend fun UploadStatsCollector(
    stopTimeoutMills: Int,
    startTimeout: Int,
    allUploadedBytes: AtomicLong,
    startThreshold: Int
): Any? {
    return runInScope(
        UploadProgressWatcher(stopTimeoutMills, startTimeout, allUploadedBytes, startThreshold, null)
    )
}
