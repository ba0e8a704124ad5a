/*
 * Classifies API URLs by the path segments after a given endpoint, mostly through
 * RtUrlUtils.segment34, and extracts feed and sub-feed slugs. getUrlTail picks which segments form
 * the tail for each kind of URL, getFeedAndSubFeed splits that tail, and getFeedUrlWithoutSlug
 * uses the split to cut the sub-feed off the URL.
 */
package ru.renritec.common.showcase.utils

import java.net.URI
import java.util.regex.Pattern
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.rutubeapi.network.utils.RtUrlUtils

internal fun isFeedOrPangolinUrl(url: String?, endpoint: String): Boolean {
    // Uses prefix checks, unlike the exact matches below; promo and cardgroup URLs are excluded
    // even when a prefix fits.
    return url != null && url.isNotEmpty()
            && RtUrlUtils.segment34(url, endpoint)?.let {
        (it.startsWith("pangolin/")
                || it.startsWith("feeds/")
                || it.startsWith("marketplace/")
                || it.startsWith("notifications"))
                && !it.contains("/promo")
                && !it.contains("/cardgroup")
    } == true
}

internal fun getFeedUrlWithoutSlug(url: String, endpoint: String): String {
    // Only feed, person-channel and channel URLs are trimmed; any other URL is returned unchanged.
    if (!isFeedOrPangolinUrl(url, endpoint) && !isUserChannel(url, endpoint) && !RtUrlUtils.isChannel(url, endpoint)) {
        return url
    }
    val (_, subFeed) = getFeedAndSubFeed(getUrlTail(url, endpoint))
    if (subFeed.isNullOrEmpty()) {
        return url
    }
    // Cuts at the last occurrence of the sub-feed, so the tail MdTtzUjy9o/videos turns
    // .../channel/MdTtzUjy9o/videos into .../channel/MdTtzUjy9o/, keeping the slash.
    return url.substring(0, url.lastIndexOf(subFeed))
}

internal fun isPlaylistUrl(url: String?, endpoint: String): Boolean {
    return segment34Contains(url, endpoint, "playlist/custom")
}

internal fun isMetaInfoUrl(url: String?, endpoint: String): Boolean {
    return segment34Contains(url, endpoint, "metainfo/tv")
}

internal fun isVideoListUrl(url: String?, endpoint: String): Boolean {
    return segment34Contains(url, endpoint, "video/list")
}

internal fun isUserChannel(url: String?, endpoint: String): Boolean {
    return segment34Contains(url, endpoint, "video/person")
}

internal fun isMyVideos(url: String?, endpoint: String): Boolean {
    // Matches a person-channel URL whose segment5 is null or empty.
    return url != null && url.isNotEmpty()
            && isUserChannel(url, endpoint)
            && RtUrlUtils.segment5(url, endpoint).isNullOrEmpty()
}

/**
 * Plain substring test anywhere in the URL, independent of the endpoint.
 */
internal fun isSubscriptionVideoUrl(url: String?): Boolean {
    return url != null && url.isNotEmpty() && (url.contains("subscription/video") || url.contains("subscriptions/videos"))
}

internal fun isWatchHistoryVideoUrl(url: String?, endpoint: String): Boolean {
    return segment34Contains(url, endpoint, "video/history")
}

internal fun isLikedVideosUrl(url: String?, endpoint: String): Boolean {
    return segment34Contains(url, endpoint, "reactions/videos")
}

internal fun isWatchLaterUrl(url: String?, endpoint: String): Boolean {
    return segment34Contains(url, endpoint, "playlist/future")
}

internal fun segment34Contains(
    url: String?,
    endpoint: String,
    str: String
): Boolean {
    return url != null && url.isNotEmpty()
            && RtUrlUtils.segment34(url, endpoint)?.let {
        // matches() requires the whole segment pair to fit the pattern, so video/personal does not
        // match video/person. The patterns used here have no regex metacharacters, so this acts as
        // string equality.
        Pattern.compile(str).matcher(it).matches()
    } == true
}

internal fun isTvBroadcastInfoUrl(url: String?): Boolean {
    return url != null && url.contains("video/stream/tvbroadcastinfo")
}

internal fun getUrlTail(url: String?, endpoint: String): String? {
    return when {
        // Order matters. Playlist URLs are tested first and use the segment34 pair itself as the
        // tail, feed and channel URLs use segment45, and person-channel and meta-info URLs use
        // segment56.
        url.isNullOrEmpty() -> null
        isPlaylistUrl(url, endpoint) -> RtUrlUtils.segment34(url, endpoint)
        isFeedOrPangolinUrl(url, endpoint) || RtUrlUtils.isChannel(url, endpoint) ->
            segment45(url, endpoint)
        isUserChannel(url, endpoint) || isMetaInfoUrl(url, endpoint) ->
            url.segment56(endpoint)
        else -> null
    }
}

internal fun isPangolinUrl(url: String?) = url != null && url.contains("pangolin/api/mobile")

/**
 * Метод пытается извлечь segment45 из ссылки, например из ссылки <endpoint>/channel/MdTtzUjy9o/videos -> MdTtzUjy9o/videos
 */
internal fun segment45(url: String, baseUrl: String): String? {
    return try {
        val uri = URI.create(url)
        val base = URI.create(baseUrl)
        // Drops as many leading path characters as the base path has, then trims slashes. With
        // base path /api/ and path /api/channel/x/videos/ this gives [channel, x, videos].
        val segments =
            uri.path.substring(base.path.length).trim('/').split('/')
        // пример сегментов для channel/MdTtzUjy9o/videos/ -> [channel, MdTtzUjy9o, videos]
        if (segments.size != 3) {
            // Any other segment count, such as a channel URL without a trailing tab segment,
            // yields null.
            null
        } else {
            segments.takeLast(2).joinToString("/")
        }
    } catch (th: Exception) {
        // A malformed URL makes URI.create throw; the failure is reported and null is returned.
        ExceptionLogger.recordException(th)
        null
    }
}

internal fun getFeedAndSubFeed(slugWithFeed: String?): FeedAndSubFeed {
    var feed: String? = null
    var subFeed: String? = null

    val parts = slugWithFeed?.split('/')
    try {
        // A one-part tail such as "abc" sets feed, then get(1) throws and leaves subFeed null,
        // giving (abc, null). A null tail leaves both values null.
        feed = parts?.get(0)
        subFeed = parts?.get(1)
    } catch (_: Exception) {
        // missing segments leave the values null
    }

    return FeedAndSubFeed(feed, subFeed)
}
