/*
 * Builds one OkHttp client on first use and wraps it in GET and POST helpers, so both helpers
 * share its connection pool and interceptor chain.
 */
package ru.renritec.adsdk.di.module

import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import ru.renritec.adsdk.common.network.GetHttpClient
import ru.renritec.adsdk.common.network.GetHttpClientImpl
import ru.renritec.adsdk.common.network.PostHttpClient
import ru.renritec.adsdk.common.network.PostHttpClientImpl
import ru.renritec.adsdk.common.network.SystemUserAgentInterceptor

class NetworkModule {

    val okhttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            val logLevel = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BASIC
            }
            // Application interceptors wrap in the order they are added, so logging is outermost
            // and sees each request before the Brotli and user-agent interceptors run.
            addInterceptor(logLevel)
            addInterceptor(BrotliInterceptor)
            addInterceptor(SystemUserAgentInterceptor)

        }.build()
    }

    val postHttpClient: PostHttpClient by lazy {
        PostHttpClientImpl(okhttpClient)
    }

    val getHttpClient: GetHttpClient by lazy {
        GetHttpClientImpl(okhttpClient)
    }
}
