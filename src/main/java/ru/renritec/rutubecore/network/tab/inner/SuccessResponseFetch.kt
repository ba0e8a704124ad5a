/*
 * Decodes a network client response into an RtFeedResponse on Dispatchers.Default and returns it
 * as is, without setting the code or request info.
 */
package ru.renritec.rutubecore.network.tab.inner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse as ApiResponse
import ru.renritec.showcase.data.model.RtFeedResponse

internal class SuccessResponseFetch(private val response: ApiResponse) {

    suspend operator fun invoke(): RtFeedResponse {
        val httpResponse = response.httpResponse
        return withContext(Dispatchers.Default) {
            httpResponse.readFeedResponse()
        }
    }
}
