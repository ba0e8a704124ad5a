package ru.renritec.rutubecore.network.tab.main.channels

import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.rutubecore.network.tab.main.DeferredSourceLoader

/**
 * The GET requests of the channel loaders (written from PinnedVideosSourceLoader's calls):
 * the pinned video of channel [channelId] on the loader's API host, and a resource page by its
 * full url.
 */
sealed class ChannelSourceRequest(val url: String)

class PinnedVideoRequest(loader: DeferredSourceLoader, channelId: String) :
    ChannelSourceRequest(loader.renritecHostProvider.hostWithApiPath + "v1/channels/$channelId/pinned_video")

class ResourceRequest(url: String) : ChannelSourceRequest(url)

/** The answer of a [ChannelSourceRequest]: the client's [response]. */
class ChannelSourceResponse(val response: NetworkClientResponse)

suspend fun NetworkClient.execute(request: ChannelSourceRequest): ChannelSourceResponse =
    ChannelSourceResponse(
        executeRequest {
            method = HttpMethod.Get
            url(request.url)
        }
    )
