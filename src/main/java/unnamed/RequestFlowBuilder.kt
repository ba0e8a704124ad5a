/*
 * Builds an OkHttp request from a RequestBuilder block and emits it as one NetworkRequest2 whose
 * handler runs it through the interceptors. Form fields become query parameters, host becomes the
 * body, scheme becomes its media type, headers are copied, and redirect and tag settings travel as
 * request tags.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

fun FeedRepository.buildRequestFlow(block: RequestBuilder.() -> Unit): Flow<NetworkRequest2> = flow {
    val requestBuilder = RequestBuilder().apply(block)

    val request = Request.Builder().apply {
        val currentUrl = run {
            val httpUrl = requestBuilder.url.toHttpUrlOrNull()

            // An unparsable url goes to url() unchanged, and its form fields are not added.
            if (httpUrl == null) {
                requestBuilder.url
            } else {
                val httpUrlBuilder = httpUrl.newBuilder()

                // Each value of a repeated key becomes its own parameter, so a=[1,2] gives
                // ?a=1&a=2.
                requestBuilder.formFields.toMap().forEach { (key, values) ->
                    values.forEach { value ->
                        httpUrlBuilder.addQueryParameter(key, value)
                    }
                }

                httpUrlBuilder.build().toString()
            }
        }

        url(currentUrl)

        val method = when (requestBuilder.method) {
            OkHttpMethod.GET -> "GET"
            OkHttpMethod.POST -> "POST"
            OkHttpMethod.PUT -> "PUT"
            OkHttpMethod.PATCH -> "PATCH"
            OkHttpMethod.DELETE -> "DELETE"
            OkHttpMethod.HEAD -> "HEAD"
            OkHttpMethod.OPTIONS -> "OPTIONS"
        }

        // An unparsable media type leaves the body without one
        val scheme = requestBuilder.scheme?.let {
            try {
                it.toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        val body = requestBuilder.host?.let {
            it.toRequestBody(scheme)
        } ?: when (requestBuilder.method) {
            // OkHttp requires a body for these methods, so an empty one is sent when host is null.
            OkHttpMethod.POST, OkHttpMethod.PUT, OkHttpMethod.PATCH -> "".toRequestBody(scheme)
            else -> null
        }

        method(method, body)

        requestBuilder.headers.toMap().forEach { (key, values) ->
            values.forEach { value ->
                addHeader(key, value)
            }
        }

        // Redirects are followed when the setting is left unset.
        tag(FollowRedirects::class.java, FollowRedirects(requestBuilder.followRedirects ?: true))
        tag(Tags::class.java, Tags(requestBuilder.tags.toMap()))
    }.build()

    // The iterator is taken on each collection, so every collected request starts at the first
    // interceptor.
    val interceptors = apiLazy.value.iterator()
    emit(NetworkRequest2(request) { requestFlow(interceptors, it) })
}
