/*
 * Subscribes to the store's info flow and writes each emitted value to the log at info level under
 * a fixed tag. The collection runs in the scope the caller passes to collectInfo, so logging lasts
 * as long as that scope does.
 */
package ru.renritec.common.trafficmonitor.logger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.common.traffic.monitor.core.TrafficMonitorFlow
import ru.renritec.common.traffic.monitor.core.TrafficMonitorMetric
import ru.renritec.common.traffic.monitor.store.TrafficMonitorInfo
import ru.renritec.common.traffic.monitor.store.TrafficMonitorStore
import ru.renritec.multiplatform.core.utils.logger.Logger

internal class TrafficMonitorLoggerImpl(
    private val store: TrafficMonitorStore,
    private val trafficMonitorFlow: TrafficMonitorFlow,
) : TrafficMonitorLogger {
    /**
     * The Job from launchIn is not kept, so collection stops only when the scope is cancelled or
     * the flow completes.
     */
    override fun collectInfo(scope: CoroutineScope) {
        store
            .info
            .onEach(::log)
            .launchIn(scope)
    }

    private fun log(metric: TrafficMonitorMetric) = Logger.i(::TRAFFIC_LOG_TAG) {
        "HTTP METRIC COLLECTED:\n" +
            "method: ${metric.method}\n" +
            "url: ${metric.url}\n" +
            "request size: ${metric.requestSize}\n" +
            "response size: ${metric.responseSize}\n" +
            "response code: ${metric.responseCode}\n" +
            "content type: ${metric.contentType}"
    }

    /**
     * The value is rendered through its string template after a header line, so what appears in
     * the log depends on how TrafficMonitorInfo formats itself.
     */
    private fun log(info: TrafficMonitorInfo) = Logger.i(::TRAFFIC_LOG_TAG) {
        "HTTP TRAFFIC COLLECTED:\n$info"
    }

    private companion object {
        private const val TRAFFIC_LOG_TAG = "TrafficMonitor"
    }
}
