/*
 * Checks one composite metric and hands it to the collector's sender. Nothing happens unless the
 * collector config reports debug mode. Otherwise the record is filtered through the repository,
 * then checked for every required segment name and against a duration limit. A missing segment
 * reports InvalidMetricException and stops the submission, while an overlong duration reports
 * ExceededMaxDurationException but still sends.
 */
package ru.renritec.compositemetrics.internal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import unnamed.CrashLogger as CrashReporter
import unnamed.MetricRecord
import unnamed.MetricsCollector
import unnamed.MetricsStartRequest

class CompositeMetricSubmitter(
    private val metricsCollector: MetricsCollector,
    private val compositeMetricInternal: MetricRecord,
    private val compositeMetric: MetricsStartRequest,
    private val metric: MetricRecord,
) {
    suspend fun submit() {
        // Only the first emitted config value is read, and when isDebug is false nothing is
        // filtered or sent.
        if (metricsCollector.config.map { it.isDebug }.first().not()) return
        val filteredMetric = metricsCollector.repository.filterMatchingSources(compositeMetricInternal)

        compositeMetric.requiredSegments.forEach { requiredSegment ->
            val isContainSegmentMetric =
                filteredMetric.segments.isNotEmpty() && filteredMetric.segments.any { it.value.name == requiredSegment }
            // The first absent segment aborts the whole submission, after a breadcrumb holding the
            // filtered record.
            if (!isContainSegmentMetric) {
                CrashReporter.addBreadcrumb(filteredMetric.toString())
                CrashReporter.captureException(InvalidMetricException("Метрика не отправлена, т.к. не содержит необходимых сегментов ${metric.name}"))
                return
            }
        }

        // Максимальная длительность метрики, мс
        if (filteredMetric.duration > 60_000L) {
            CrashReporter.addBreadcrumb(filteredMetric.toString())
            CrashReporter.captureException(
                ExceededMaxDurationException("Метрика превысила максимальную длительность ${metric.name}"),
            )
        }

        // Reached for any duration, including one above 60000 ms, once all required segments are
        // present.
        metricsCollector.sender.reportNetworkSegments(filteredMetric)
    }
}
