/*
 * Requests a feed whose address the caller passes in full and whose JSON is read as
 * RtFeedResponse. getUrl sends that address through the endpoint's repairUrl, and getParamsToMap
 * adds picture_type set to ios. The cache mode is chosen once, when the object is built, by
 * matching fragments of the URL.
 */
package ru.renritec.common.showcase.data.model

import java.util.HashMap
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode

class RtFeedRequest(
    val url: String,
    groupId: String?
) : BaseJsonRequest<RtFeedResponse>(groupId) {

    override var retryType: RetryType = RetryType.NoInternet

    override val tryLaterAllowed: Boolean = true

    // Personal feeds (subscriptions, history, favorites) must not be served from cache
    override var cacheMode: RtCacheMode = when {
        // Each branch tests for a substring, so a URL containing any of these fragments skips the
        // cache and every other URL uses FULL.
        url.contains("subscription/cards") -> RtCacheMode.NONE
        url.contains("subscription/video") -> RtCacheMode.NONE
        url.contains("video/history") -> RtCacheMode.NONE
        url.contains("playlist/future") -> RtCacheMode.NONE
        url.contains("metainfo/playlist/favorite") -> RtCacheMode.NONE
        else -> RtCacheMode.FULL
    }

    /**
     * Empty because getUrl takes the address from url through the endpoint.
     */
    override fun getPath() = ""

    override fun getUrl(endpoint: Endpoint): String {
        return endpoint.repairUrl(url)
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        map["picture_type"] = "ios"
    }

    override fun getAuthorizationMode(): RtRequestAuthMode = RtRequestAuthMode.ALLOWED

    override fun needLogResponseBody(): Boolean = false
}
