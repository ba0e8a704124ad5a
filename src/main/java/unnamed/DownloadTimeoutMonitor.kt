package unnamed

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select

/**
 * Races a stop timeout against a start timeout in the given scope and returns the result of
 * whichever finishes first.
 */
class DownloadTimeoutMonitor(
    val stopTimeoutMills: Int,
    val startTimeout: Int,
    val allDownloadedBytes: AtomicLong,
    val startThreshold: Int
) {
    suspend fun run(coroutineScope: CoroutineScope): Any? {
        val stopJob = coroutineScope.async(block = StopTimeoutTask(stopTimeoutMills, null))
        // The start task receives the shared byte counter and the threshold, so its outcome can
        // depend on how many bytes have been downloaded by then.
        val startJob = coroutineScope.async(
            block = StartTimeoutTask(startTimeout, allDownloadedBytes, startThreshold, null)
        )
        // whichever timer completes first decides the result
        return select<Any?> {
            // Each handler receives the other, still-running job.
            stopJob.onAwait(StopTimeoutReached(startJob, null))
            startJob.onAwait(StartTimeoutReached(stopJob, null))
        }
    }
}
