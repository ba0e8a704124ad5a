package ru.renritec.performanceanalytics

import unnamed.Metric
import unnamed.PerformanceEvent

/**
 * Keeps the start time of each running metric and, when it stops, its duration in milliseconds;
 * tracked events are kept in order.
 */
class PerformanceAnalyticsImpl(private val clock: () -> Long = System::currentTimeMillis) :
    PerformanceAnalytics, unnamed.PerformanceAnalytics {

    private val started = HashMap<Metric, Pair<Long, Map<String, String>>>()
    val durations = HashMap<Metric, Long>()
    val events = mutableListOf<PerformanceEvent>()

    @Synchronized
    fun startMetric(metric: Metric, attributes: Map<String, String>) {
        started[metric] = clock() to attributes
    }

    @Synchronized
    fun stopMetric(metric: Metric) {
        val start = started.remove(metric) ?: return
        durations[metric] = clock() - start.first
    }

    @Synchronized
    override fun track(event: PerformanceEvent) {
        events.add(event)
    }
}
