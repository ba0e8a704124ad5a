/*
 * Builds an OkHttp interceptor that, while this safe mode manager reports enabled, adds a fixed
 * client-context header to each outgoing request.
 */
package ru.renritec.multiplatform.shared.safemodemanager

import okhttp3.Interceptor
import okhttp3.Response

fun SafeModeManager.createHeaderInterceptor() : Interceptor {
    return object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            // Checked per request, so a toggle applies from the next call.
            if (isEnabled()) {
                requestBuilder.addHeader(headerName, headerValue)
            }
            return chain.proceed(requestBuilder.build())
        }
    }
}

private const val headerName = "x-client-context"
private const val headerValue = "sm"
