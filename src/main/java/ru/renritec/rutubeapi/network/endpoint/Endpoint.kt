/*
 * Describes a server endpoint by host, path, scheme and optional extra query parameters. It builds
 * its URLs from RtUrlUtils.makeUrl plus the path. Subclasses can override the URL getters, the
 * required headers and the parameter lookup, and repairUrl turns incoming URLs into full ones
 * against this endpoint.
 */
package ru.renritec.rutubeapi.network.endpoint

import java.util.ArrayList
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.utils.RtUrlUtils

public open class Endpoint(
    public val host: String,
    public val path: String = "",
    public val scheme: SCHEME = SCHEME.HTTPS,
    public val extraGetParams: Map<String, String>? = null,
) {

    open fun getUrl(scheme: SCHEME = this.scheme) = getOrigin() + path

    /**
     * Joins the lowercase scheme name and host with "://" directly, without RtUrlUtils.
     */
    open val schemeHost: String get() = scheme.lowerCaseName + "://" + host

    fun getOrigin(): String = RtUrlUtils.makeUrl(scheme, host)

    open fun getRequiredHeaders(): ArrayList<Pair<String, String>> = arrayListOf()

    /**
     * A URL starting with PANGOLIN_URL gets schemeHost put directly in front. A URL that starts
     * with neither getUrl() nor the HTTPS URL gets getUrl() put in front. Any other URL comes back
     * unchanged.
     */
    open fun repairUrl(url: String): String {
        val httpsUrl = getUrl(SCHEME.HTTPS)
        if (url.startsWith(PANGOLIN_URL)) {
            return schemeHost + url
        }
        // Relative URLs get this endpoint's base URL prepended
        if (url.indexOf(getUrl()) != 0 && url.indexOf(httpsUrl) != 0) {
            return getUrl() + url
        }
        return url
    }

    /**
     * A null extraGetParams becomes an empty map, so callers never get null.
     */
    open fun getAdditionalGetParameters(): Map<String, String> {
        val params = extraGetParams
        return when {
            params != null -> params
            else -> emptyMap()
        }
    }

    /**
     * Path suffixes for account sections, plus the PANGOLIN_URL prefix checked by repairUrl.
     */
    public companion object {
        public const val SUBSCRIPTION_POSTFIX: String = "subscription/cards"
        public const val SUBSCRIPTION_NEW_VIDEOS_POSTFIX: String = "subscription/video"
        public const val PLAYLISTS_POSTFIX: String = "metainfo/playlist/favorite"
        public const val WATCH_LATER_POSTFIX: String = "playlist/future"
        public const val HISTORY_POSTFIX: String = "video/history"
        public const val LIKED_VIDEO_POSTFIX: String = "v2/reactions/videos/liked"
        public const val PANGOLIN_URL: String = "pangolin"
    }
}
