package ru.renritec.dranevik.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the given User-Agent on every request, replacing any set before.
 */
internal class UserAgentInterceptor(
    private val userAgent: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header("User-Agent", userAgent)
            .build()
        return chain.proceed(request)
    }
}
