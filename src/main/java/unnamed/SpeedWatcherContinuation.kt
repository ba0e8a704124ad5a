/*
 * Measures download speed while a set of request jobs runs and returns a summary result. One
 * coroutine joins all requests, one samples the shared byte counter every second and reports the
 * per-second change, and one runs stopWatcher. A select takes whichever of the request join or
 * stopWatcher ends first. All of them and the download scope are then cancelled before elapsed
 * time and rates are derived from the counter and the collected samples.
 */
package unnamed

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

internal suspend fun SpeedPlatoWatcherConfig.speedWatcher(
    scope: CoroutineScope,
    requests: List<Job>,
    startThreshold: Int,
    startTimeout: Int,
    stopTimeoutMills: Int,
    allDownloadedBytes: AtomicLong,
    onSpeedChanged: OneArgFunction<Int>,
    startTimeMills: Long,
    dlThreadsScope: CoroutineScope,
): PlatoWatchResult? {

    // Wraps the request jobs in one job so select can wait on all of them at once.
    val requestsJob =
        scope.launch {
            requests.joinAll()
        }
    var sampleCount = 0

    // Counts sampled time in whole 1000 ms steps; previousTimeBytesSum marks when the last sample
    // was taken, and the two together give elapsed time.
    val timeFlow = MutableStateFlow(0)
    var previousTimeBytesSum = Clock.now()
    val speedPerChunkList = ArrayList<Long>()

    val onSample = { bytesPerSecond: Long ->
        speedPerChunkList.add(bytesPerSecond)
        sampleCount++
        previousTimeBytesSum = Clock.now()
        onSpeedChanged(bytesPerSecond.toInt())
    }

    // Each tick reads the counter once and reports only the bytes added since the previous tick,
    // so each sample is roughly bytes per second. Example: a counter going from 1,200,000 to
    // 1,700,000 gives a sample of 500,000.
    val samplingScope =
        scope.launch {
            var lastBytes = allDownloadedBytes.get()
            while (true) {
                delay(1000L)
                val totalBytes = allDownloadedBytes.get()
                timeFlow.value += 1000
                onSample(totalBytes - lastBytes)
                lastBytes = totalBytes
            }
        }

    val timeToBytesSum =
        scope.launch {
            stopWatcher(
                stopTimeoutMills,
                startTimeout,
                allDownloadedBytes,
                startThreshold,
            )
        }

    // Whichever finishes first: all requests or the start/stop watcher
    val awaitAll =
        select<ServiceResultStatus> {
            requestsJob.onJoin { ServiceResultStatus.SUCCESS }
            timeToBytesSum.onJoin { ServiceResultStatus.ERROR }
        }
    // Cancelling here stops the download threads and the sampler, so the counter and the sample
    // list stop changing while the result is computed.
    dlThreadsScope.cancel()
    requestsJob.cancel()
    samplingScope.cancel()
    timeToBytesSum.cancel()
    Clock.now()
    // Example: three ticks (3000) plus 400 ms since the last sample gives 3400.
    val elapsedMills = timeFlow.value + (Clock.now() - previousTimeBytesSum).toInt()
    val timeAfterStartedFlowValue = timeFlow.value
    Clock.now()
    timeAfterStartedFlowValue.toString()
    // The branch is chosen by the ordinal of the status the select returned.
    return when (awaitAll.ordinal) {
        0, 1, 2 -> {

            // Example: 5,000,000 bytes over 3400 ms gives about 1,470,588 bytes per second; any
            // exception falls back to 0.
            val safeSpeed =
                runCatching {
                    (allDownloadedBytes.get() / (elapsedMills / 1000F))
                        .toInt()
                }.getOrDefault(0)

            allDownloadedBytes.get()
            speedPerChunkList.average()
            speedPerChunkList.maxOrNull()
            awaitAll.toString()

            // bitrate is in kilobits per second, for example 5,000,000 × 8 / 3.4 s / 1000 ≈
            // 11,764. chunkSampleRate and bitrateMax divide the per-second byte samples by 1000.
            // With no samples, the average is NaN, which toInt turns into 0, and the maximum falls
            // back to 0.
            PlatoWatchResult2(
                interval = elapsedMills,
                safeSpeed = safeSpeed,
                bitrate = (allDownloadedBytes.get() * 8.0 / (elapsedMills / 1000.0) / 1000.0).toInt(),
                chunkSampleRate = (speedPerChunkList.average() / 1000.0).toInt(),
                bitrateMax = ((speedPerChunkList.maxOrNull() ?: 0L) / 1000L).toInt(),
                allDownloadedBytes = allDownloadedBytes.get(),
            )
        }

        3, 4 -> {
            allDownloadedBytes.get()
            awaitAll.toString()
            PlatoWatchResult.AIRPLANE
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
