package ru.renritec.adsdk.common.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the system's user agent (the "http.agent" property) with every request, when the system has one.
 */
object SystemUserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val userAgent = System.getProperty("http.agent")
        val request = if (userAgent.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder().header("User-Agent", userAgent).build()
        }
        return chain.proceed(request)
    }
}
