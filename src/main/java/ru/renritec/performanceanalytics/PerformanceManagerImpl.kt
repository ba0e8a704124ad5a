/*
 * Times operations with Firebase Performance: startNewMeasure starts a Trace and keeps it in
 * traces by key until stopMeasure removes and stops it or cancelMeasure drops it unstopped.
 * startGroup and cancel do the same for a list of keys kept in groups. captureMeasure instead logs
 * a ready TraceMetric straight through TransportManager.
 */
package ru.renritec.performanceanalytics

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.TraceMetric
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class PerformanceManagerImpl : PerformanceManager {

    /**
     * Null when getInstance throws; startNewMeasure then stores nothing, so later stops find no
     * trace.
     */
    private val performance: FirebasePerformance? = try {
        FirebasePerformance.getInstance()
    } catch (e: Throwable) {
        e.toString()
        null
    }
    /**
     * Starting the same key again replaces the stored Trace.
     */
    private val traces = ConcurrentHashMap<PerformanceTraceKey, Trace>()
    private val debugTraces = ConcurrentHashMap<PerformanceTraceKey, Long>()
    private val groups = ConcurrentHashMap<PerformanceGroup, List<PerformanceTraceKey>>()

    init {
        performance?.isPerformanceCollectionEnabled = true
    }

    override fun startNewMeasure(
        key: PerformanceTraceKey,
        attributes: Map<String, String>
    ) {
        if (performance == null) {
            key.name
            return
        }
        val trace: Trace = Trace.create(key.name)
        attributes.forEach { (key, value) -> trace.putAttribute(key, value) }
        trace.start()
        traces[key] = trace
    }

    override fun setGlobalAttribute(attributes: Map<String, String>) {
        attributes.forEach { (key, value) -> performance?.putAttribute(key, value) }
    }

    override fun stopMeasure(
        key: PerformanceTraceKey,
        additionalAttributes: Map<String, String>
    ) {
        // Removal makes stopping one-shot; a repeat call finds nothing and returns.
        val trace = traces.remove(key)
        if (trace == null) {
            return logNotStarted(key)
        }
        additionalAttributes.forEach { (name, value) ->
            trace.putAttribute(name, value)
        }
        trace.stop()
    }

    override fun stopMeasure(key: PerformanceTraceKey) {
        val trace = traces.remove(key)
        if (trace == null) {
            return logNotStarted(key)
        }
        trace.stop()
    }

    private fun logNotStarted(key: PerformanceTraceKey) {
        key.name
    }

    override fun captureMeasure(
        key: PerformanceTraceKey,
        durationMs: Long,
        traceCounters: Map<String, Long>,
        attributes: Map<String, String>
    ) {
        if (performance == null) {
            key.name
        }
        val transportManager = TransportManager.getInstance()
        // Nothing is sent, or kept for later, until TransportManager is initialized.
        if (!transportManager.isInitialized) return
        val clientStartTimestamp = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis())
        // Start is stamped as now in microseconds, and durationMs is scaled to microseconds, so
        // the default 999 gives 999000.
        val builder = TraceMetric.newBuilder()
            .setName(key.name)
            .setClientStartTimeUs(clientStartTimestamp)
            .setDurationUs(durationMs * 1000)
        traceCounters.forEach { (name, value) -> builder.putCounters(name, value) }
        builder.putAllCustomAttributes(attributes)
        val metric = builder.build()
        transportManager.log(
            metric,
            ApplicationProcessState.APPLICATION_PROCESS_STATE_UNKNOWN
        )
    }

    override fun cancelMeasure(key: PerformanceTraceKey) {
        // Removed without calling stop, so the trace is never reported.
        if (traces.remove(key) != null) {
            key.name
        }
    }

    override fun setUserOrDeviceId(id: String) {
        performance?.putAttribute("user_id", id)
    }

    override fun startGroup(groupStableId: PerformanceGroup, checkpoints: List<PerformanceTraceKey>) {
        // Drops measures still running from an earlier start of this group before the new list
        // replaces it.
        cancel(groupStableId)
        groups[groupStableId] = checkpoints
        checkpoints.forEach { startNewMeasure(it) }
    }

    override fun cancel(group: PerformanceGroup) {
        // An unknown group removes null and cancels nothing; keys already stopped are simply not
        // found in traces.
        groups.remove(group)?.forEach { cancelMeasure(it) }
    }

    companion object {}
}
