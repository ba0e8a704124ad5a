/*
 * Decodes an API response into an RtFeedResponse on Dispatchers.Default via readFeedResponse. It
 * then overwrites the result's code with the given status code and its request with a RequestInfo
 * built from the showcase URL and the loader's request base and gson.
 */
package ru.renritec.rutubecore.network.tab.inner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiResponse
import request.RequestInfo
import ru.renritec.showcase.data.model.RtFeedResponse

internal class RelatedShowcaseFetch(
    private val response: ApiResponse,
    private val responseCode: Int,
    private val showcaseUrl: String,
    private val loader: BaseTabsLoaderAlt,
) {
    suspend operator fun invoke(): RtFeedResponse {
        val httpResponse = response.httpResponse()
        val successResponse = withContext(Dispatchers.Default) {
            httpResponse.readFeedResponse()
        }
        successResponse.code = responseCode
        successResponse.request = RequestInfo(showcaseUrl, loader.requestBase, loader.gson)
        return successResponse
    }
}
