package ru.renritec.common.traffic.monitor.core

import kotlinx.coroutines.flow.Flow

/**
 * Модель для возврата нетворковой метрики
 */
interface TrafficMonitorFlow : Flow<TrafficMonitorMetric>
