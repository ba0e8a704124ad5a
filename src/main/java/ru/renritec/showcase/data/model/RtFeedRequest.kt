/*
 * Builds a JSON feed request for a URL given by the caller, with BaseJsonRequest typed to
 * RtFeedResponse. The constructor sets the cache mode from the URL. getUrl adds the endpoint
 * address only when the URL does not already start with it, and getParamsToMap adds
 * picture_type=ios.
 */
package ru.renritec.showcase.data.model

import java.util.HashMap

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

import com.google.gson.Gson
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.RtCacheMode
import ru.renritec.rutubeapi.network.request.base.RtRequestAuthMode
import ru.renritec.rutubeapi.network.endpoint.Endpoint

class RtFeedRequest : BaseJsonRequest<ru.renritec.rutubeapi.network.request.feed.RtFeedResponse> {
    val url: String
    override var retryType: RetryType = RetryType.NoInternet
    override val tryLaterAllowed = true
    override var cacheMode: RtCacheMode

    constructor(
        url: String, groupId: String? = null, gson: Gson
    ) : super(groupId, gson) {

        this.url = url
        // A URL containing any of these five fragments is not cached, and every other URL is fully
        // cached. For example, a URL containing video/history gets NONE.
        cacheMode = if (!url.contains("subscription/cards") &&
            !url.contains("subscription/video") &&
            !url.contains("video/history") &&
            !url.contains("playlist/future") &&
            !url.contains("metainfo/playlist/favorite")
        ) {
            RtCacheMode.FULL
        } else {
            RtCacheMode.NONE
        }
    }

    /**
     * The path is empty because getUrl builds the whole address from url.
     */
    override fun getPath(): String {
        return ""
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        map.put("picture_type", "ios")
    }

    override fun getUrl(endpoint: Endpoint): String {
        val realUrl = url

        val fullUrl = realUrl

        val fullKey: String = endpoint.getUrl()

        // Добавляем к url адрес endpoint, если url с него ещё не начинается
        return if (fullUrl.contains("pangolin")) {
            // A URL containing pangolin gets only the endpoint's scheme and host prepended, not
            // its full URL.
            endpoint.schemeHost + fullUrl
        } else if (fullUrl.indexOf(endpoint.getUrl()) == 0 || fullUrl.indexOf(fullKey) == 0) {
            fullUrl
        } else {
            endpoint.getUrl() + fullUrl
        }
    }

    override fun needLogResponseBody(): Boolean {
        return false
    }

    override fun getAuthorizationMode(): RtRequestAuthMode {
        return RtRequestAuthMode.ALLOWED
    }
}
