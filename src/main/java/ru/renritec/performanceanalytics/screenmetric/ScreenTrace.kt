/*
 * Measures frame render times for an activity while a fragment is shown, and reports slow and
 * frozen frame statistics. Support is decided once at construction, and only then is a
 * FrameMetricsAggregator created. recordScreenTrace attaches the aggregator to the activity.
 * sendScreenTrace then resets it, detaches the activity, turns the total-duration histogram into
 * counters, and passes them to PerformanceManager under a ScreenRendering key with the fragment
 * name.
 */
package ru.renritec.performanceanalytics.screenmetric

import android.app.Activity
import android.util.SparseIntArray
import android.view.WindowManager
import androidx.core.app.FrameMetricsAggregator
import io.github.aakira.napier.Napier
import org.koin.java.KoinJavaComponent
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey

/**
 * Класс для измерения задержек рендера активити
 */
internal class ScreenTrace(val activity: Activity, val fragmentName: String) {

    /**
     * Resolved from Koin on first use, so a trace that never reports does not touch the container.
     */
    private val performanceManager: PerformanceManager by lazy {
        KoinJavaComponent.get(PerformanceManager::class.java)
    }

    /**
     * Computed once at construction; every later branch relies on this value.
     */
    val isScreenTraceSupported: Boolean = isScreenTraceSupported(activity)

    private var frameMetricsAggregator: FrameMetricsAggregator? = null

    init {
        if (isScreenTraceSupported) {
            // Stays null when unsupported, so the aggregator calls below are skipped through their
            // null checks.
            frameMetricsAggregator = FrameMetricsAggregator()
        }
    }

    fun recordScreenTrace() {
        if (!isScreenTraceSupported) {
            if (isDebug()) {
                Napier.log(
                    priority = Logger.LogLevel.DEBUG.napierLogLevel,
                    tag = TAG,
                    message = "Trying to record screen trace when it's not supported!"
                )
            }
            return
        }

        frameMetricsAggregator?.add(activity)
    }

    fun sendScreenTrace(attributes: Map<String, String>) {
        // reset returns the collected histograms and clears them. Index 0 of that array is the
        // total frame duration histogram that calcMetrics reads.
        val data = frameMetricsAggregator?.reset()
        val metrics = calcMetrics(data)

        try {
            // Any exception here is logged only in debug builds and does not stop the report.
            frameMetricsAggregator?.remove(activity)
        } catch (e: Exception) {
            if (isDebug()) {
                Napier.log(
                    priority = Logger.LogLevel.DEBUG.napierLogLevel,
                    tag = TAG,
                    message = "Error while removing activity from frameMetricsAggregator"
                )
            }
        }

        // Null means no frames were recorded, so nothing is reported.
        metrics ?: return

        performanceManager.captureMeasure(
            key = PerformanceTraceKey.ScreenRendering(fragmentName),
            traceCounters = metrics,
            attributes = attributes
        )
    }

    /**
     * Histogram keys are frame durations in milliseconds, and values are frame counts. Frames over
     * 700 ms count as frozen, and frames over 16 ms as slow. Each distinct slow or frozen duration
     * is added once to its list, however many frames had it, so the percentiles are taken over
     * distinct durations. Example: {10:50, 20:3, 800:1} gives total 54, slow 3, frozen 1,
     * metricsSlow [20] and metricsFrozen [800].
     */
    private fun calcMetrics(data: Array<SparseIntArray?>?): HashMap<String, Long>? {
        var slow = 0
        var frozen = 0
        var total = 0
        var limit = 16
        var limitFrozen = 700

        val metricsSlow = arrayListOf<Int>()
        val metricsFrozen = arrayListOf<Int>()

        data?.getOrNull(0)?.let { metric ->
            for (i in 0 until metric.size()) {
                val duration = metric.keyAt(i)
                val duration_count = metric.valueAt(i)
                total += duration_count
                when {
                    duration > limitFrozen -> {
                        frozen += duration_count
                        metricsFrozen.add(duration)
                    }
                    duration > limit -> {
                        slow += duration_count
                        metricsSlow.add(duration)
                    }
                    else -> {}
                }
            }
        }

        // Slow and frozen are parts of total, so this holds exactly when no frame was recorded or
        // the histogram is missing.
        if (total == 0 && slow == 0 && frozen == 0) return null

        val map = hashMapOf<String, Long>()

        // Percentile keys appear only when at least one duration fell in that band.
        if (metricsSlow.isNotEmpty()) {
            val slowPair = calcPercentileMetrics(metricsSlow)
            map["slow_frame_q50"] = slowPair.first
            map["slow_frame_q90"] = slowPair.second
        }

        if (metricsFrozen.isNotEmpty()) {
            val frozenPair = calcPercentileMetrics(metricsFrozen)
            map["frozen_frame_q50"] = frozenPair.first
            map["frozen_frame_q90"] = frozenPair.second
        }



        // Count and percentage keys are always written, even when they are zero.
        calcSlowFrozenFrames(
            metrics = map,
            frozenFrames = frozen,
            slowFrames = slow,
            totalFrames = total
        )

        return map
    }

    private fun calcSlowFrozenFrames(
        metrics: HashMap<String, Long>,
        frozenFrames: Int,
        slowFrames: Int,
        totalFrames: Int,
    ) {
        metrics["slow_frames_count"] = slowFrames.toLong()
        metrics["total_frames_count"] = totalFrames.toLong()
        metrics["frozen_frames_count"] = frozenFrames.toLong()
        // This is the percentage of all frames, truncated: 3 slow of 54 gives 100/54*3 = 5.55,
        // stored as 5. A positive count implies a positive total, so there is no division by zero.
        metrics["slow_frames"] = if (slowFrames > 0) {
            (100f / totalFrames.toDouble() * slowFrames.toDouble()).toLong()
        } else {
            0
        }

        metrics["frozen_frames"] = if (frozenFrames > 0) {
            (100f / totalFrames.toDouble() * frozenFrames.toDouble()).toLong()
        } else {
            0
        }
    }

    /**
     * Takes q50 and q90 by index in the sorted list without interpolation. For [20, 25, 30, 40],
     * q50 is index 2 (30) and q90 is index 3 (40). The q90 index stays below size because 0.9*size
     * < size. Sorting reorders the caller's list.
     */
    private fun calcPercentileMetrics(list: ArrayList<Int>): Pair<Long, Long> {
        var q50: Long = 0
        var q90: Long = 0

        if (list.isNotEmpty()) {
            list.sort()
            val _q50 = list.size / 2
            val _q90 = (list.size * 0.9).toInt()
            q50 = list[_q50].toLong()
            q90 = list[_q90].toLong()
        }

        return Pair(q50, q90)
    }

    /**
     * Tracing needs a window flagged as hardware accelerated.
     */
    private fun isScreenTraceSupported(activity: Activity): Boolean {
        val hasFrameMetricsAggregatorClass = hasFrameMetricsAggregatorClass()
        val hardwareAccelerated =
            activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        return hasFrameMetricsAggregatorClass && activity.window != null && hardwareAccelerated != 0
    }

    private fun hasFrameMetricsAggregatorClass(): Boolean {
        return FrameMetricsAggregator::class.java != null
    }

    private companion object {
        private const val TAG = "ScreenTrace"
    }
}
