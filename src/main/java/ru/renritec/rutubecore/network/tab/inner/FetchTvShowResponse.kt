/*
 * Decodes a feed response the same way fetchFeedResponse does, but runs the decoding on
 * Dispatchers.Default instead of the caller's dispatcher.
 */
package ru.renritec.rutubecore.network.tab.inner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.showcase.data.model.RtFeedResponse

internal suspend fun fetchTvShowResponse(response: NetworkClientResponse): RtFeedResponse = withContext(Dispatchers.Default) {
    fetchFeedResponse(response)
}
