@file:JvmName("TrafficMonitorFlowKt")

package ru.renritec.common.traffic.monitor.core

/**
 * Возвращает поток для мониторинга
 */
fun trafficMonitorFlow(): TrafficMonitorFlow = TrafficMonitorFlowImpl

/**
 * Эмиттит метрики в поток
 */
fun emitTrafficMetric(metric: TrafficMonitorMetric) {
    // Every caller shares the single TrafficMonitorFlowImpl object that trafficMonitorFlow()
    // returns.
    TrafficMonitorFlowImpl.emit(metric)
}
