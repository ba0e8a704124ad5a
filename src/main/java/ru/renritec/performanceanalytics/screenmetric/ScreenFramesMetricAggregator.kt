/*
 * Keeps one frame-metrics trace per fragment class: tracing starts when a fragment resumes, and
 * the trace is sent and dropped when the fragment pauses. Traces are held in a concurrent map
 * keyed by the fragment's simple class name. stopCollect can only find a trace that startCollect
 * stored under the same key. restart sends the current trace and then begins a fresh one for the
 * same fragment.
 */
package ru.renritec.performanceanalytics.screenmetric

import androidx.fragment.app.Fragment
import io.github.aakira.napier.Napier
import java.util.concurrent.ConcurrentHashMap
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.multiplatform.core.utils.logger.isDebug

internal data object ScreenFramesMetricAggregator {

    /**
     * Holds only traces whose activity supports frame metrics. A second fragment of the same class
     * overwrites the earlier entry.
     */
    private var traces: ConcurrentHashMap<String, ScreenTrace> = ConcurrentHashMap()

    // возможно, начало отслеживания лучше перенести в onAttach()
    fun startCollect(fragment: Fragment) {
        val activity = fragment.activity
        if (activity == null) {
            if (isDebug()) {
                Napier.log(
                    priority = Logger.LogLevel.DEBUG.napierLogLevel,
                    tag = TAG,
                    message = "Fragment ${fragment.key()} not attached to activity, trace screen rendering isn't possible"
                )
            }
            // Without an activity there is no window to observe, so no trace is stored.
            return
        }
        val key = fragment.key()
        val trace = ScreenTrace(activity, key)
        // Unsupported traces are discarded here, so later stops for this key find nothing.
        if (trace.isScreenTraceSupported) {
            trace.recordScreenTrace()
            traces[key] = trace
        }
    }

    fun onFragmentResumed(fragment: Fragment) {
        startCollect(fragment)
    }

    fun onFragmentPaused(fragment: Fragment, attributes: Map<String, String>) {
        stopCollect(fragment = fragment, attributes = attributes)
    }

    fun restart(fragment: Fragment, attributes: Map<String, String>) {
        stopCollect(fragment = fragment, attributes = attributes)
        startCollect(fragment = fragment)
    }

    fun stopCollect(fragment: Fragment, attributes: Map<String, String>) {
        val key = fragment.key()
        val metrics = traces[key]
        // A missing key does nothing. The entry is removed only after its data has been sent.
        if (metrics?.isScreenTraceSupported == true) {
            metrics.sendScreenTrace(attributes = attributes)
            removeTimings(key)
        }
    }

    private fun removeTimings(key: String) {
        traces.remove(key)
    }

    private const val TAG = "ScreenTrace"
}

private fun Fragment.key() = this::class.java.simpleName
