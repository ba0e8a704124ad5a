package ru.renritec.showcase.data.model

import java.util.HashMap

import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

import unnamed.AuthorizationMode
import unnamed.DisplayMode2
import unnamed.LabeledKey
import unnamed.ResourceParser
import unnamed.RetryType

class RtFeedRequest : BaseJsonRequest<RtFeedResponse> {
    val url: String
    override var retryType: RetryType = RetryType.NoInternet
    override val tryLaterAllowed = true
    override var cacheMode: DisplayMode2

    constructor(
        url: String, groupId: String? = null, gson: ResourceParser
    ) : super(groupId, gson) {

        this.url = url
        // Substring match anywhere in the URL: subscription, history, future-playlist and favorite
        // URLs get NONE, every other URL gets FULL.
        cacheMode = if (!url.contains("subscription/cards") &&
            !url.contains("subscription/video") &&
            !url.contains("video/history") &&
            !url.contains("playlist/future") &&
            !url.contains("metainfo/playlist/favorite")
        ) {
            DisplayMode2.FULL
        } else {
            DisplayMode2.NONE
        }
    }

    override fun getPath(): String {
        return ""
    }

    override fun getParamsToMap(map: HashMap<String, String>) {
        // Sent on every request, whatever the URL.
        map.put("picture_type", "ios")
    }

    override fun getUrl(endpoint: LabeledKey): String {
        val realUrl = url

        val fullUrl = realUrl

        val fullKey: String = endpoint.resolveKey() + endpoint.suffix

        // Добавляем к url адрес endpoint, если url с него ещё не начинается
        return if (fullUrl.contains("pangolin")) {
            // Any URL containing "pangolin" gets scheme and endpoint key prepended, skipping the
            // prefix check.
            endpoint.source.scheme() + "://" + endpoint.key + fullUrl
        } else if (fullUrl.indexOf(LabeledKey.fullKey(endpoint)) == 0 || fullUrl.indexOf(fullKey) == 0) {
            fullUrl
        } else {
            LabeledKey.fullKey(endpoint) + fullUrl
        }
    }

    override fun needLogResponseBody(): Boolean {
        return false
    }

    override fun getAuthorizationMode(): AuthorizationMode {
        return AuthorizationMode.ALLOWED
    }
}
