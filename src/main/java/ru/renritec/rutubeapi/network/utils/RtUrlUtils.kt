/*
 * Builds endpoint URLs for channel playlists, channel projects and subscriptions, and sorts
 * incoming URLs into channel, user channel, person or TV show by the path segments that follow a
 * base URL. The classifiers first pass the base through rebuildBaseUrl, which swaps in a pangolin
 * path when the URL carries one, then check the first two segments after that base for a
 * ChannelType suffix. getUserIdFromUserChannelUrl runs these checks before reading an id, and the
 * two channel URL builders embed that id. All members are stateless companion functions, and the
 * segment helpers return null instead of throwing.
 */
package ru.renritec.rutubeapi.network.utils

import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.endpoint.Endpoint

class RtUrlUtils {
    companion object {
        private const val API_PATH = "/api/"
        private const val CHANNEL_ID_NUMBERS_MIN_COUNT = 5
        const val PANGOLIN_PATH = "pangolin/api/mobile"
        const val PANGOLIN_TV_PATH = "pangolin/api/tv"

        /**
         * setOf keeps insertion order, so firstOrNull in rebuildBaseUrl tries the mobile path
         * first; neither path is a substring of the other, so the order never changes which one
         * matches.
         */
        private val pangolinPaths = setOf(
            PANGOLIN_PATH,
            PANGOLIN_TV_PATH
        )

        private fun extractChannelId(url: String): String? {
            val regex = Regex("")
            val matchResult = regex.find(url.trim())
            return matchResult?.groupValues?.getOrNull(1)
        }

        /**
         * Uses only scheme and host, so the base is always "<scheme>://<host>/" with no API path.
         */
        private fun getDeeplinkBaseUrl(endpoint: Endpoint) = makeUrl(endpoint.scheme, endpoint.host)

        // Replaces the API path of the base URL with the pangolin path the URL points to.
        private fun rebuildBaseUrl(url: String, baseUrl: String): String {
            val pangolinPath = pangolinPaths.firstOrNull { url.contains(it) }
            return if (pangolinPath == null || baseUrl.contains(pangolinPath)) {
                baseUrl
            } else {
                baseUrl.replace(API_PATH, "/$pangolinPath/")
            }
        }

        // Path segments of the URL relative to the base URL.
        private fun takeCleanSplittedString(url: String, baseUrl: String) =
            url.removePrefix(baseUrl)
                .replace(Regex(""), "")
                .replace(Regex(""), "")
                .trim('/')
                .split(*charArrayOf())

        /**
         * endpointUrl is both the prefix and the base used to classify channelUrl; the result
         * always ends with '/'.
         */
        fun createChannelPlaylistsUrl(channelUrl: String, endpointUrl: String): String {

            return "${endpointUrl}playlist/user/${
                getUserIdFromUserChannelUrl(
                    channelUrl,
                    endpointUrl
                )
            }/"
        }

        fun createChannelProjectsUrl(channelUrl: String, host: String): String {
            return "${host}pangolin/api/tv/metainfo/channel/${
                getUserIdFromUserChannelUrl(
                    channelUrl,
                    "${host}api/"
                )
            }"
        }

        /**
         * Both overloads append id right after the suffix with no separator; they differ only in
         * taking the base from endpoint.getUrl() or from a string.
         */
        fun createSubscriptionUrl(id: Int, channelType: ChannelType, endpoint: Endpoint): String {
            return "${endpoint.getUrl()}${channelType.subscriptionSuffix}$id"
        }

        fun createSubscriptionUrl(id: Int, channelType: ChannelType, endpointUrl: String): String {
            return "${endpointUrl}${channelType.subscriptionSuffix}$id"
        }

        /**
         * segment5 gets endpointUrl as given, not the pangolin-adjusted base that isPerson uses; a
         * non-numeric segment yields null through toIntOrNull.
         */
        fun getPersonIdFromMetainfoUrl(url: String?, endpointUrl: String): Int? =
            if (url.isNullOrEmpty() || !isPerson(url, endpointUrl))
                null
            else
                segment5(url, endpointUrl)?.toIntOrNull()

        fun getUserIdFromUserChannelUrl(url: String?, endpointUrl: String): Int? {
            url ?: return null
            // Both branches read the id the same way; a URL matching neither gives null.
            return when {
                isUserChannel(url, endpointUrl) -> extractChannelId(url)?.toIntOrNull()
                isChannel(url, endpointUrl) -> extractChannelId(url)?.toIntOrNull()
                else -> null
            }
        }

        /**
         * Skips rebuildBaseUrl; when endpointUrl is absent, substringAfter falls back to the whole
         * url, so the prefix test runs on the full address.
         */
        fun isChannel(url: String?, endpointUrl: String): Boolean =
            !url.isNullOrEmpty() && url.substringAfter(
                endpointUrl,
                url
            )
                .trim('/')
                .startsWith(ChannelType.CHANNEL.suffix)

        /**
         * Plain substring test, so the path can match anywhere in the URL, including its query.
         */
        fun isPangolinUrl(url: String): Boolean =
            url.contains(PANGOLIN_PATH) || url.contains(PANGOLIN_TV_PATH)

        fun isPerson(url: String?, endpointUrl: String): Boolean {
            if (url.isNullOrEmpty()) return false
            val baseUrl = rebuildBaseUrl(url, endpointUrl)
            // contains, not equality, so the suffix may appear anywhere in the joined first two
            // segments.
            return segment34(url, baseUrl)?.contains(ChannelType.PERSON.suffix) == true
        }

        /**
         * Same as the string overload, with the base taken from endpoint.getUrl().
         */
        fun isTvShow(url: String?, endpoint: Endpoint): Boolean {
            if (url.isNullOrEmpty()) return false
            val baseUrl = rebuildBaseUrl(url, endpoint.getUrl())
            return segment34(url, baseUrl)?.contains(ChannelType.TV_SHOW.suffix) == true
        }

        fun isTvShow(url: String?, endpointUrl: String): Boolean {
            if (url.isNullOrEmpty()) return false
            val baseUrl = rebuildBaseUrl(url, endpointUrl)
            return segment34(url, baseUrl)?.contains(ChannelType.TV_SHOW.suffix) == true
        }

        fun isUserChannel(url: String?, endpoint: Endpoint): Boolean {
            if (url.isNullOrEmpty()) return false
            val baseUrl = rebuildBaseUrl(url, endpoint.getUrl())
            return segment34(url, baseUrl)?.contains(ChannelType.USER_CHANNEL.suffix) == true
        }

        fun isUserChannel(url: String?, endpointUrl: String): Boolean {
            if (url.isNullOrEmpty()) return false
            val baseUrl = rebuildBaseUrl(url, endpointUrl)
            return segment34(url, baseUrl)?.contains(ChannelType.USER_CHANNEL.suffix) == true
        }

        /**
         * Always ends with '/', so callers append paths without a separator.
         */
        fun makeUrl(scheme: SCHEME, host: String): String = "${scheme.lowerCaseName}://${host}/"

        fun segment3(url: String, endpoint: Endpoint, fromDeeplink: Boolean) = try {
            val baseUrl = if (fromDeeplink) getDeeplinkBaseUrl(endpoint) else endpoint.getUrl()
            url.removePrefix(baseUrl).substringBefore('/')
        } catch (ignored: Throwable) {
            null
        }

        fun segment3(url: String, baseUrl: String) = try {
            url.removePrefix(baseUrl).trim('/').split(*charArrayOf()).firstOrNull()
        } catch (ignored: Throwable) {
            null
        }


        /**
         * At most two segments are taken and joined with "/"; fewer simply yield a shorter string.
         */
        fun segment34(url: String, baseUrl: String) = try {
            takeCleanSplittedString(url, baseUrl).take(2).joinToString("/")
        } catch (ignored: Throwable) {
            null
        }

        fun segment4(url: String, baseUrl: String) = try {
            url.removePrefix(baseUrl).trim('/').split(*charArrayOf()).getOrNull(1)
        } catch (ignored: Throwable) {
            null
        }

        fun segment5(url: String, baseUrl: String) = try {
            url.removePrefix(baseUrl).trim('/').split(*charArrayOf()).let {
                // Index 2 is read only when at least three parts exist.
                if (it.size <= 2) null else it[2]
            }
        } catch (ignored: Throwable) {
            null
        }

        /**
         * Returns the fourth segment after the base, or null when there are fewer than four.
         */
        fun segment6(url: String, baseUrl: String) = try {
            // Split at '/' (no delimiter kept the path whole): "v2/playlist/custom/42/videos" gives "42".
            url.removePrefix(baseUrl).trim('/').split('/').getOrNull(3)
        } catch (ignored: Throwable) {
            null
        }
    }
}
