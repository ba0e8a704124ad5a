/*
 * Classifies content URLs against an Endpoint's base URL and extracts their tails. Each check asks
 * segment34, segment45, segment56 or RtUrlUtils for a piece of the URL relative to
 * endpoint.getUrl() and compares it with a fixed prefix or pattern. getUrlTail chooses which piece
 * to take from those checks, getFeedAndSubFeed splits it on '/', and getFeedUrlWithoutSlug uses
 * the result to cut the sub-feed off the URL.
 */
package ru.renritec.rutubecore.utils

import java.util.regex.Pattern
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.app.network.style.segment34
import ru.renritec.app.network.style.segment45
import ru.renritec.app.network.style.segment56

fun isFeedUrl(url: String?, endpoint: Endpoint) : Boolean {
    if (url.isNullOrEmpty()) {
        return false
    }
    val segment = segment34(url, endpoint.getUrl())
    if (segment != null) {
        // A feed needs one of three prefixes and neither excluded fragment: "feeds/top" passes,
        // "feeds/top/promo" does not.
        if ((segment.startsWith("feeds/") || segment.startsWith("marketplace/") || segment.startsWith("notifications")) && !segment.contains("/promo") && !segment.contains("/cardgroup")) return true
    }
    return false
}

fun getFeedUrlWithoutSlug(url: String, endpoint: Endpoint): String {
    var feedUrl = url
    if (isFeedUrl(feedUrl, endpoint) || isUserChannel(feedUrl, endpoint) || isChannel(feedUrl, endpoint)) {
        val (_, subFeed) = getFeedAndSubFeed(getUrlTail(feedUrl, endpoint))
        if (subFeed?.isEmpty() == false) {
            // If the tail is "top/sport", subFeed is "sport", so ".../feeds/top/sport" is cut just
            // before its last "sport", leaving ".../feeds/top/" with its slash.
            feedUrl = feedUrl.substring(0, feedUrl.lastIndexOf(subFeed))
        }
    }
    return feedUrl
}

fun isPlaylistUrl(url: String?, endpoint: Endpoint): Boolean = segment34Contains(url, endpoint, "playlist/custom")

fun isMetaInfoUrl(url: String?, endpoint: Endpoint): Boolean = segment34Contains(url, endpoint, "metainfo/tv")

fun isVideoListUrl(url: String?, endpoint: Endpoint): Boolean = segment34Contains(url, endpoint, "video/list")

fun isUserChannel(url: String?, endpoint: Endpoint): Boolean = segment34Contains(url, endpoint, "video/person")

fun isChannel(url: String?, endpoint: Endpoint): Boolean {
    if (url.isNullOrEmpty()) {
        return false
    }
    val segment = RtUrlUtils.segment3(url, endpoint.getUrl())
    // Exact comparison, so only a bare "channel" segment matches.
    return "channel" == segment
}

fun isMyVideos(url: String?, endpoint: Endpoint): Boolean {
    if (url == null) return false

    return if (segment34Contains(url, endpoint, "video/person")) {
        // Counts as the user's own videos only when nothing follows the person part, that is,
        // segment5 is null or empty.
        RtUrlUtils.segment5(url, endpoint.getUrl()).isNullOrEmpty()
    } else {
        false
    }
}

fun segment34Contains(url: String?, endpoint: Endpoint, pattern: String): Boolean {
    if (url.isNullOrEmpty()) {
        return false
    }
    val segment = segment34(url, endpoint.getUrl())
    // matches() needs the whole segment to fit the pattern, so "video/person/5" does not match
    // "video/person"; the pattern is compiled again on each call.
    return segment != null && Pattern.compile(pattern).matcher(segment).matches()
}

fun getUrlTail(url: String?, endpoint: Endpoint): String? {
    if (url.isNullOrEmpty()) {
        return null
    }
    // Order matters: playlists are tested first, and a URL that passes no check, such as a video
    // list, gives null.
    return when {
        isPlaylistUrl(url, endpoint) -> segment34(url, endpoint.getUrl())
        isFeedUrl(url, endpoint) || isChannel(url, endpoint) -> segment45(url, endpoint.getUrl())
        isUserChannel(url, endpoint) || isMetaInfoUrl(url, endpoint) -> segment56(url, endpoint.getUrl())
        else -> null
    }
}

fun getFeedAndSubFeed(slugWithFeed: String?): FeedAndSubFeed {
    val feedWithTag = slugWithFeed?.split('/')
    var feed: String? = null
    var subFeed: String? = null
    try {
        feed = feedWithTag?.get(0)
        // With no '/' in the input, get(1) throws and is caught, so feed stays set and subFeed
        // stays null; "a/b/c" gives ("a","b"), and null input gives (null, null).
        subFeed = feedWithTag?.get(1)
    } catch (e: Exception) {
        // no sub-feed segment: keep what was found
    }
    return FeedAndSubFeed(feed, subFeed)
}
