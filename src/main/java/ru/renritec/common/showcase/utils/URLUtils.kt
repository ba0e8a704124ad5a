/*
 * Sorts content URLs into route types and slices their paths after the base endpoint is stripped.
 * takeCleanSplittedString and the segmentNN helpers cut the path into pieces. segment34Contains
 * and most isXxx predicates match the first two pieces against fixed route patterns. getUrlTail
 * uses those predicates to pick the slice that holds the feed and sub-feed slugs, and
 * getFeedAndSubFeed splits that slice. getFeedUrlWithoutSlug chains these steps to drop the
 * trailing sub-feed slug, and most parsing errors end up as null or false.
 */
package ru.renritec.common.showcase.utils

import java.net.URI
import java.util.regex.Pattern

fun String?.isFeedUrl(endpoint: String): Boolean {
    if (this.isNullOrEmpty()) return false
    val seg34 = this.segment34(endpoint) ?: return false
    // feeds/123 && feeds/456/123
    return (seg34.startsWith("feeds/") || seg34.startsWith("marketplace/") || seg34.startsWith("notifications"))
            && !seg34.contains("/promo")
            && !seg34.contains("/cardgroup")
}

fun String.getFeedUrlWithoutSlug(endpoint: String): String {
    return if (isFeedUrl(endpoint) || isUserChannel(endpoint) || isChannel(endpoint)) {
        // Takes the second component, which getFeedAndSubFeed builds from the sub-feed slug.
        val slug = this.getUrlTail(endpoint).getFeedAndSubFeed().component2()
        if (!slug.isNullOrEmpty()) {
            // Cuts at the last occurrence of the slug, so ".../feeds/123/456" with slug "456"
            // becomes ".../feeds/123/" and keeps the trailing slash.
            this.substring(0, this.lastIndexOf(slug))
        } else this
    } else this
}

fun String?.isPlaylistUrl(endpoint: String): Boolean {
    // segment34Contains needs a full regex match, so the first two segments must be exactly
    // "playlist/custom".
    return this.segment34Contains(endpoint, "playlist/custom")
}

fun String?.isMetaInfoUrl(endpoint: String): Boolean {
    return this.segment34Contains(endpoint, "metainfo/tv")
}

fun String?.isVideoListUrl(endpoint: String): Boolean {
    return this.segment34Contains(endpoint, "video/list")
}

/**
 * Ссылка на канал пользователя
 */
fun String?.isUserChannel(endpoint: String): Boolean {
    return this.segment34Contains(endpoint, "video/person")
}

/**
 * Ссылка, первый сегмент которой — channel
 */
fun String?.isChannel(endpoint: String): Boolean {
    // Only the first segment after the endpoint is checked, so ".../channel/abc" and ".../channel"
    // both count.
    if (isNullOrEmpty()) return false
    val segment3 = this.segment3(endpoint)
    return segment3 == "channel"
}

fun String?.isMyVideos(endpoint: String): Boolean {
    if (isNullOrEmpty()) return false
    if (this.isUserChannel(endpoint)) {
        // A user-channel URL with no third segment counts: ".../video/person" is true and
        // ".../video/person/abc" is false.
        return this.segment5(endpoint).isNullOrEmpty()
    }
    return false
}

fun String?.isSubscriptionVideoUrl(): Boolean {
    if (isNullOrEmpty()) return false
    // Searches the whole string without stripping any endpoint, so these fragments match anywhere
    // in the URL.
    return this.contains("subscription/video") || this.contains("subscriptions/videos")
}

fun String?.isWatchHistoryVideoUrl(endpoint: String): Boolean {
    return this.segment34Contains(endpoint, "video/history")
}

fun String?.isLikedVideosUrl(endpoint: String): Boolean {
    return this.segment34Contains(endpoint, "reactions/videos")
}

fun String?.isWatchLaterUrl(endpoint: String): Boolean {
    return this.segment34Contains(endpoint, "playlist/future")
}

fun String?.isTvBroadcastInfoUrl(): Boolean {
    return this != null && this.contains("video/stream/tvbroadcastinfo")
}

/**
 * @return true, если первые два элемента пути целиком совпадают с шаблоном
 * */
fun String?.segment34Contains(endpoint: String, pattern: String): Boolean {
    if (this.isNullOrEmpty()) return false
    val seg34 = this.segment34(endpoint) ?: return false
    // matches() covers the whole input, so "video/list" does not match "video/listing".
    return Pattern.compile(pattern).matcher(seg34).matches()
}

/**
 * @return вырезает домен и два элемента (первый и второй)
 * /path1/path2/path3 -> path1/path2
 * */
fun String.segment34(baseUrl: String): String? {
    return try {
        val split = this.takeCleanSplittedString(baseUrl)
        // take(2) keeps fewer pieces on short paths, so "/feeds" gives "feeds".
        split?.take(2)?.joinToString("/")
    } catch (e: Exception) {
        e.message ?: e.toString()
        null
    }
}

/**
 * @return вырезает домен и возвращает два последних элемента, если путь состоит из трёх элементов
 * /feeds/123/456 -> 123/456
 * /feeds/123 -> null
 * */
fun String.segment45(baseUrl: String): String? {
    return try {
        val uri = URI.create(this)
        val baseUri = URI.create(baseUrl)
        // The base path length is removed from the URL path. If the URL path is shorter, substring
        // throws and the catch returns null.
        val path = uri.path.substring(baseUri.path.length)
        val list = path.trim('/').split("/")
        // Only paths with exactly three segments qualify: "feeds/123/456" gives "123/456", and two
        // or four segments give null.
        if (list.size == 3) {
            list.takeLast(2).joinToString("/")
        } else {
            null
        }
    } catch (e: Exception) {
        e.message ?: e.toString()
        null
    }
}

/**
 * @return вырезает домен и возвращает два последних элемента, если путь состоит из четырёх элементов
 * /video/person/<slug>/<slug> -> <slug>/<slug>
 * /video/person/<slug> -> null
 * */
fun String.segment56(baseUrl: String): String? {
    return try {
        val uri = URI.create(this)
        val baseUri = URI.create(baseUrl)
        val path = uri.path.substring(baseUri.path.length)
        val list = path.trim('/').split("/")
        // Only paths with exactly four segments qualify: "video/person/a/b" gives "a/b".
        if (list.size == 4) {
            list.takeLast(2).joinToString("/")
        } else {
            null
        }
    } catch (e: Exception) {
        e.message ?: e.toString()
        null
    }
}

fun String.segment3(baseUrl: String): String? {
    return try {
        // indexOf equal to 0 means the URL starts with baseUrl, so only a leading prefix is
        // removed.
        val cleanUrl = if (this.indexOf(baseUrl) == 0) {
            this.substring(baseUrl.length)
        } else {
            this
        }
        val splitList = cleanUrl.trim('/').split("/")
        splitList.firstOrNull()
    } catch (t: Throwable) {
        null
    }
}

fun String.segment5(baseUrl: String): String? {
    return try {
        val cleanUrl = if (this.indexOf(baseUrl) == 0) {
            this.substring(baseUrl.length)
        } else {
            this
        }
        val splitList = cleanUrl.trim('/').split("/")
            .takeIf { it.isNotEmpty() && it.size > 2 }
        // Index 2 is the third segment after the endpoint: "video/person/abc" gives "abc".
        splitList?.get(2)
    } catch (t: Throwable) {
        null
    }
}

/**
 * @return возвращает часть ссылки со слагом фида и подфида
 * */
fun String?.getUrlTail(endpoint: String): String? {
    if (this.isNullOrEmpty()) return null
    // Each route has its own slice: playlist uses the first two segments, feed or channel the last
    // two of three, and user channel or meta info the last two of four.
    return if (this.isPlaylistUrl(endpoint)) {
        this.segment34(endpoint)
    } else if (this.isFeedUrl(endpoint) || this.isChannel(endpoint)) {
        this.segment45(endpoint)
    } else if (this.isUserChannel(endpoint) || this.isMetaInfoUrl(endpoint)) {
        this.segment56(endpoint)
    } else {
        null
    }
}

/**
 * @return делит строку вида feed/subFeed на фид и подфид
 * */
fun String?.getFeedAndSubFeed(): FeedAndSubFeed {
    val list = this?.split("/")
    var feed: String? = null
    var subFeed: String? = null
    try {
        feed = list?.get(0)
        // With no slash, get(1) throws after feed is already set, so "123" becomes ("123", null).
        // Null input leaves both values null.
        subFeed = list?.get(1)
    } catch (e: Exception) {
        // подфида нет — остаётся null
    }
    return FeedAndSubFeed(feed, subFeed)
}

fun String.takeCleanSplittedString(baseUrl: String): List<String>? {
    val cleanUrl = if (this.startsWith(baseUrl)) {
        this.substring(baseUrl.length)
    } else {
        this
    }
    // The fragment removal runs before trim, so slashes left at the ends are still trimmed.
    return cleanUrl.replace(Regex("\\)url=https:"), "")
        .replace(Regex("606\\)url=https"), "")// Убирает захардкоженные фрагменты ссылки
        .trim('/')
        .split("/")
}
