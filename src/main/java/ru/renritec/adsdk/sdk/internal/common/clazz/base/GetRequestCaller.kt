package ru.renritec.adsdk.sdk.internal.common.clazz.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Sends plain GET requests (tracking pixels) through [httpClient]. */
internal open class GetRequestCaller(private val httpClient: OkHttpClient) {

    /** The response code of a GET to [url]; a network error or a non-2xx code is a failure. */
    protected suspend fun callGetRequest(url: String): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            httpClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.code else throw RuntimeException("http code ${response.code}")
            }
        }
    }
}
