/*
 * An OkHttp interceptor that records the request method, URL and body size, then the response
 * code, content type and body size, into a TrafficMonitorMetricBuilder, and builds it once per
 * call. If proceed throws, it builds the record with only the request fields and rethrows.
 */
package ru.renritec.common.traffic.monitor.core

import okhttp3.Interceptor
import okhttp3.Response

internal class TrafficMonitorOkHttpInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val record = TrafficMonitorMetricBuilder()

        val request = chain.request()
        // This is null when the request has no body.
        record.requestSize = request.body?.contentLength()
        record.method = request.method
        record.url = request.url.toString()

        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            record.build()
            throw e
        }
        val responseBody = response.body?.source()?.also {
            // Loads the whole response body into okio's buffer without consuming it, so the size
            // can be measured and the body can still be read downstream.
            it.request(Long.MAX_VALUE)
        }
        val buffer = responseBody?.buffer

        record.responseCode = response.code
        record.contentType = response.body?.contentType()?.toString()
        record.responseSize = buffer?.size

        record.build()

        return response
    }
}
