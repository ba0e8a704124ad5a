/*
 * Runs an upload speed test. It starts concurrent jobs for the upload requests, chunk polling, an
 * optional websocket, live speed reporting and a timeout watcher, all sharing the allUploadedBytes
 * counter. Whichever finishes first, the request job or the timeout watcher, decides the status.
 * Every job is then cancelled and final speeds are derived from the byte count and elapsed time.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.selects.select

class UploadSpeedTestCoroutine(
    private val speedPlatoWatcherConfig: SessionListener,
    private val websocketUrl: String?,
    private val allUploadedBytes: AtomicLong,
    private val stopTimeoutMills: Int,
    private val startTimeout: Int,
    private val startThreshold: Int,
    private val ulThreadsScope: CoroutineScope,
    private val requests: List<Job>,
    private val chunkController: BandwidthEstimator,
    private val onSpeedChanged: (Int) -> Unit
) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        val requestsJob = scope.async(block = PendingOwner(requests))
        // startTime below is a LongRef handed to UploadStatsCollector, so the elapsed time at the
        // end reads its current element, not necessarily the value set here.
        val lastSample = Ref.ObjectRef<Any?>()
        val chunkJob = scope.async(block = ChunkPollingCoroutine(chunkController))

        // No websocket job starts when websocketUrl is null, and its cancel below is then skipped.
        val webSocketJob = websocketUrl
            ?.let { scope.async(block = UploadWebSocketCoroutine(it, allUploadedBytes)) }

        // Starts at 0 and is shared with UploadSpeedLambda; its final value is added to the
        // elapsed time.
        val preConnectionTime = MutableStateFlow(0)

        // speed calculation
        val startTime = Ref.LongRef()
        startTime.element = Clock2.now()
        val speedSamples = mutableListOf<Long>()
        val speedCollector = UploadStatsCollector(
            onSpeedChanged,
            speedSamples,
            lastSample,
            startTime
        )
        val speedJob = scope.async(
            block = UploadSpeedLambda(allUploadedBytes, preConnectionTime, speedCollector)
        )

        val timeoutJob = scope.async(
            block = UploadTimeoutWatcher(
                stopTimeoutMills,
                startTimeout,
                allUploadedBytes,
                startThreshold
            )
        )

        // wait until either the requests finish or the timeout watcher completes
        val status = select<ServiceResultStatus> {
            // The status comes from whichever of these two jobs completes first.
            requestsJob.onAwait(RequestsDoneClause())
            timeoutJob.onAwait(TimeoutClause())
        }

        // interrupt threads
        ulThreadsScope.cancel()
        // The losing job is cancelled here along with every other worker before the result is
        // computed.
        requestsJob.cancel()
        chunkJob.cancel()
        webSocketJob?.cancel()
        speedJob.cancel()
        timeoutJob.cancel()

        // calculating speed
        val elapsedTime = preConnectionTime.value + (Clock2.now() - startTime.element).toInt()
        val uploadedBytes = allUploadedBytes
        return when (status.ordinal) {
            0, 1, 2 -> {
                // elapsedTime is in milliseconds, for example 250 + 3750 = 4000. averageSpeed is
                // bytes per second: 2,000,000 bytes / 4.0 s = 500,000. Any exception yields 0.
                val averageSpeed = runCatching {
                    (uploadedBytes.get() / (elapsedTime / 1000.0f)).toInt()
                }.getOrDefault(0)
                // The third value is kilobits per second: 2,000,000 × 8 / 4.0 / 1000 = 4000. The
                // speed samples pass through qdf.z and ab2.V0 and are divided by 1000. A null from
                // ab2.V0 counts as 0.
                TransferSuccess(
                    elapsedTime,
                    averageSpeed,
                    (uploadedBytes.get() * 8.0 / (elapsedTime / 1000.0) / 1000.0).toInt(),
                    (qdf.z(speedSamples) / 1000.0).toInt(),
                    ((ab2.V0(speedSamples) ?: 0L) / 1000L).toInt(),
                    uploadedBytes.get()
                )
            }
            // Statuses with ordinal 3 or 4 return PromoCodeSuccessConstants instead of a measured
            // result.
            3, 4 -> PromoCodeSuccessConstants
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
