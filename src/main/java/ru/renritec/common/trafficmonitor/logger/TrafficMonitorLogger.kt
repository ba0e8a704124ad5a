package ru.renritec.common.trafficmonitor.logger

import kotlinx.coroutines.CoroutineScope

/**
 * Логгер для собранной информации о трафике
 */
interface TrafficMonitorLogger {
    /**
     * Начать передавать информацию в логи
     */
    fun collectInfo(scope: CoroutineScope)
}
