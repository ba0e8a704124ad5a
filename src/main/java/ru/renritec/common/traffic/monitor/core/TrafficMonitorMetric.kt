package ru.renritec.common.traffic.monitor.core

/**
 * Every field is nullable because a metric may be built on error or early close, before size, code
 * or type were set.
 */
data class TrafficMonitorMetric(
    /**
     * Метод по которому ходит апи
     */
    val method: String?,

    /**
     * Путь запроса по которому ходит апи
     */
    val url: String?,

    /**
     * размер отсылаемого body, он же content-length
     */
    val requestSize: Long?,

    /**
     * размер получаемого body, он же content-length
     */
    val responseSize: Long?,

    /**
     * Код ответа
     */
    val responseCode: Int?,

    /**
     * Тип контента
     */
    val contentType: String?,
)
