/*
 * Collects the fields of one request's metric as the stream wrappers and other callers fill them
 * in, and turns them into a TrafficMonitorMetric on build. Every call to build returns a new
 * snapshot, but isSent lets only the first one reach emitTrafficMetric.
 */
package ru.renritec.common.traffic.monitor.core

import ru.renritec.common.traffic.monitor.core.utils.clearUrl

internal class TrafficMonitorMetricBuilder {

    var method: String? = null

    var url: String? = null
        set(value) {
            field = value.clearUrl()
        }

    var requestSize: Long? = null

    var responseSize: Long? = null

    var responseCode: Int? = null

    var contentType: String? = null

    private var isSent = false

    fun build(): TrafficMonitorMetric =
        TrafficMonitorMetric(
            method = method,
            url = url,
            requestSize = requestSize,
            responseSize = responseSize,
            responseCode = responseCode,
            contentType = contentType
        ).emit()


    private fun TrafficMonitorMetric.emit(): TrafficMonitorMetric {
        if (!isSent) {
            isSent = true
            emitTrafficMetric(this)
        }
        return this
    }

}
