/*
 * Fetches an RtFeedResponse from a URL the caller supplies rather than a fixed path. It always
 * adds a picture_type parameter, permits but does not require authorization, and picks its cache
 * mode by substring checks on that URL.
 */
package ru.renritec.rutubeapi.network.request.feed

import java.util.HashMap

import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

/**
 * General method for accessing data for a given URL
 */
class RtFeedRequest(
    val url: String,
    groupId: String? = null,
) : BaseJsonRequest<RtFeedResponse>(groupId) {
    /**
     * Left empty, since getUrl below builds the address from url.
     */
    override fun getPath() = ""

    override fun getUrl(endpoint: Endpoint) = endpoint.repairUrl(url)

    override fun needLogResponseBody(): Boolean = false

    override fun getParamsToMap(map: HashMap<String, String>) {
        // Added to every feed call, replacing any picture_type value already in the map.
        map["picture_type"] = "ios"
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override var retryType: RetryType = RetryType.NoInternet

    // Personal feeds (subscriptions, history, future and favorite playlists) are never cached
    override var cacheMode: RtCacheMode = if (url.contains(other = "subscription/cards")) {
        RtCacheMode.NONE
    } else if (url.contains(other = "subscription/video")) {
        RtCacheMode.NONE
    } else if (url.contains(other = "video/history")) {
        RtCacheMode.NONE
    } else if (url.contains(other = "playlist/future")) {
        RtCacheMode.NONE
    } else if (url.contains(other = "metainfo/playlist/favorite")) {
        RtCacheMode.NONE
    } else {
        // Any URL matching none of the five substrings is fully cached. A match anywhere in the
        // string, query text included, turns caching off.
        RtCacheMode.FULL
    }

    override val tryLaterAllowed: Boolean = true
}
