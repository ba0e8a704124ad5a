/*
 * Appends a fixed set of query parameters to the URL of each request that passes through this
 * OkHttp interceptor, then sends the rebuilt request down the chain.
 */
package ru.renritec.dranevik.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the default GET parameters to the query of every request.
 */
internal class DefaultParametersInterceptor(
    private val defaultParameters: Map<String, String>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().apply {
            // addQueryParameter appends rather than replaces, so a name already in the URL ends up
            // there twice.
            defaultParameters.forEach { (name, value) -> addQueryParameter(name, value) }
        }.build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
