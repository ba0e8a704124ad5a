/*
 * Keeps the X-Api-Method and X-Trace-Id values of the latest response to each of two tracked
 * request paths, so they can be read later by that path.
 */
package ru.renritec.multiplatform.shared.analytics.response.header.value

import io.ktor.http.Headers

class ResponseHeaderValueHolder {

    private val requestUrls = listOf(
        "api/video/recommendation",
        "api/v2/video/end-screen"
    )

    private val data = hashMapOf<String, HashMap<String, String?>>()

    fun saveHeaderValueIfNeed(requestUrl: String, headers: Headers) {
        // Only the first listed fragment found in the URL is used as the key, and other URLs are
        // ignored.
        requestUrls.firstOrNull { requestUrl.contains(it) }?.let {

            val kpHeaderMap = data[it] ?: hashMapOf()

            // A header missing from the response replaces the earlier value with null.
            kpHeaderMap["X-Api-Method"] = headers["X-Api-Method"]
            kpHeaderMap["X-Trace-Id"] = headers["X-Trace-Id"]

            data[it] = kpHeaderMap
        }
    }

    /**
     * Expects the exact listed fragment as url, not the full request URL, or it returns null.
     */
    fun getUrlHeaderValue(url: String, header: String): String? {
        return data[url]?.get(header)
    }

    companion object
}
