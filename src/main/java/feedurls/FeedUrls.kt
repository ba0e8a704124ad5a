package feedurls

import java.net.URI
import ru.renritec.rutubecore.network.formatUrl

/**
 * The url checks RootPresenter makes on a clicked feed item's url: every check reads the url's
 * path relative to a base (the api url or the item's link), without its query.
 */
object FeedUrls {

    /** The url resolved against base as the feed urls are (formatUrl); null for a null or empty url. */
    fun resolveUrl(url: String?, base: String): String? = formatUrl(url, base)

    fun isFullUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://") || url.startsWith("https://"))

    /** Whether url, relative to base, lies under path (e.g. "video/history"). */
    fun isUrlWithPath(url: String?, base: String, path: String): Boolean {
        val relative = relativePath(url, base) ?: return false
        return relative == path || relative.startsWith("$path/")
    }

    /** The own videos list: "video/person/" with no channel id. */
    fun isUserVideosUrl(url: String?, base: String): Boolean = relativePath(url, base) == USER_VIDEOS_PATH

    /** A channel's videos: "video/person/<id>" (or a "channel/<id>" link not yet resolved). */
    fun isChannelUrl(url: String?, base: String): Boolean {
        val relative = relativePath(url, base) ?: return false
        return relative.startsWith("$USER_VIDEOS_PATH/") || relative.startsWith("channel/")
    }

    fun removeQuery(url: String): String = url.substringBefore('?')

    /** Whether url is on base's host (the tabs screen's check for a showcase link); false for a relative url. */
    fun matchesHost(url: String?, base: String): Boolean {
        val host = hostOf(url) ?: return false
        return host == hostOf(base)
    }

    /** The feed's slug: the segment after "feeds/" in url relative to base, or null. */
    fun extractSlug(url: String?, base: String): String? {
        val relative = relativePath(url, base) ?: return null
        if (!relative.startsWith(FEEDS_PATH)) return null
        return relative.removePrefix(FEEDS_PATH).substringBefore('/').takeIf { it.isNotEmpty() }
    }

    /** The url the tabs screen loads: resolved against base, without query, ending in a slash. */
    fun toTabsUrl(url: String, base: String): String {
        val resolved = removeQuery(resolveUrl(url, base) ?: url)
        return if (resolved.endsWith("/")) resolved else "$resolved/"
    }

    private fun hostOf(url: String?): String? =
        url?.let { runCatching { URI(it.trim()).host }.getOrNull() }?.lowercase()

    private fun relativePath(url: String?, base: String): String? {
        if (url.isNullOrEmpty()) return null
        val path = removeQuery(url)
        val relative = if (path.startsWith(base)) {
            path.removePrefix(base)
        } else {
            // A url under another base keeps only what follows the api path.
            val apiIndex = path.indexOf(API_PATH)
            if (apiIndex >= 0) path.substring(apiIndex + API_PATH.length) else path
        }
        return relative.trim('/')
    }

    private const val USER_VIDEOS_PATH = "video/person"
    private const val FEEDS_PATH = "feeds/"
    private const val API_PATH = "/api/"
}
