package ru.renritec.common.traffic.monitor.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

private val metrics = MutableSharedFlow<TrafficMonitorMetric>(
    extraBufferCapacity = 64,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
)

/** The one stream of network metrics: interceptors emit into it, the monitor collects it. */
internal object TrafficMonitorFlowImpl : TrafficMonitorFlow, Flow<TrafficMonitorMetric> by metrics {

    fun emit(metric: TrafficMonitorMetric) {
        metrics.tryEmit(metric)
    }
}
