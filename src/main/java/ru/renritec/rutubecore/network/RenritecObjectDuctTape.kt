/*
 * Turns feed resources into absolute urls and pulls video ids out of them. getUrlFromResource
 * tries the resource, then its object, then its video, each through urlFromResource's fixed field
 * order. formatUrl resolves the result against the base url, drops ignored leading path segments,
 * rewrites plst paths and adds the base path when it is missing. videoIdFromVideoUrl picks the id
 * segment according to the first path segment. videoIdFromFeedItem combines these steps, and
 * prefers an id taken straight from the resource.
 */
package ru.renritec.rutubecore.network

import android.net.Uri
import java.net.URL
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.utils.IGNORED_URL_PATH_PREFIXES
import ru.renritec.common.showcase.utils.isPangolinUrl
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * Этот ленивый парень берёт абсолютный путь к папке/видео с помощью хитрых полей
 */
fun getAbsoluteUrl(resource: RtResourceResult, baseUrl: String): String? {
    // Any exception from building or parsing the url is printed and turned into null.
    return try {
        val url = getUrlFromResource(resource)
        formatUrl(url, baseUrl)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun getQueryParameter(url: String?, key: String): String? {
    // A null url, or a failure while parsing it, yields null rather than an exception.
    return runCatching {
        url?.let { Uri.parse(it) }?.getQueryParameter(key)
    }.getOrNull()
}

fun getUrlFromResource(resource: RtResourceResult): String? {
    var url = urlFromResource(resource)

    if (url == null) {
        // When object is null the search ends here with null, so video is not looked at.
        val obj = resource.`object` ?: return null

        url = urlFromResource(obj)
        if (url == null) {
            val video = resource.video ?: return null

            url = urlFromResource(video)
        }
    }
    return url
}

fun formatUrl(url: String?, baseUrl: String): String? {
    // Both an empty string and a bare "#" count as no url.
    if (url.isNullOrEmpty() || url.removePrefix("#").isEmpty()) {
        return null
    }

    val url1 = URL(baseUrl)

    // A relative url is resolved against the base, while an absolute url keeps its own host.
    val url2 = URL(url1, url)

    var splitPath = url2.path.split("/")
        .filter { it.isNotEmpty() }
        .toMutableList()
    while (splitPath.isNotEmpty() && IGNORED_URL_PATH_PREFIXES.contains(splitPath.first())) {
        splitPath.removeAt(0)
    }
    // For example, "/plst/123/" becomes "v2/playlist/custom/123/videos".
    if (splitPath.getOrNull(0) == "plst") {
        splitPath[0] = "v2/playlist/custom"
        splitPath.add("videos")
    }

    val path = splitPath.joinToString("/")

    // The rebuilt url keeps only the protocol, host and cleaned path, so any query and fragment
    // are dropped.
    val url3 = URL(url2.protocol, url2.host, "/$path")

    // путь, не начинающийся с пути базового урла (кроме pangolin-урлов), дополняется путём базового урла
    val filePath = if (url3.path.startsWith(url1.path) || isPangolinUrl(url)) {
        url3.path
    } else {
        url1.path.trimEnd('/') + url3.path
    }

    val url4 = URL(url1.protocol, url3.host, filePath)

    return url4.toString()
}

/**
 * Keeps only the query parts that contain "live". For example, "a=1&live=2" gives "/?live=2", and
 * a missing query gives "".
 */
fun formatUrlQuery(url: String?): String {
    if (url.isNullOrEmpty()) {
        return ""
    }

    val url1 = URL(url)
    val query = url1.query ?: return ""
    val splitParams = query.split("?", "&")
        .filter { it.contains("live") }
        .toMutableList()
    return if (splitParams.isNotEmpty()) "/?" + splitParams.joinToString("&") else ""
}

/**
 * Returns the first non-null value in this order: related url, url, absoluteUrl, target, viewUrl,
 * then the suitable video url. An empty string counts as found.
 */
fun urlFromResource(resource: RtResourceResult): String? {
    var url: String? = null

    if (resource.related?.url != null) {
        url = resource.related?.url
    }
    if (url == null) {
        url = resource.url
    }
    if (url == null) {
        url = resource.absoluteUrl
    }
    if (url == null) {
        url = resource.target
    }
    if (url == null) {
        url = resource.viewUrl
    }
    if (url == null) {
        url = resource.getSuitableVideoUrl()
    }
    return url
}

fun videoIdFromVideoUrl(url: String, baseUrl: String): String? {
    return try {
        val url1 = URL(formatUrl(url, baseUrl))
        val url2 = URL(baseUrl)

        // The base path is cut off first. For example, base path "/api/" and "/api/video/abc" give
        // "video/abc".
        val path = if (url1.path.startsWith(url2.path)) {
            url1.path.substring(url2.path.count())
        } else {
            url1.path
        }

        val splitPath = path.split("/")
            .filter { it.isNotEmpty() }
        when {
            // For example, "live/x/42" yields "42". A path with too few segments throws an index
            // error, which is caught below and returns null.
            splitPath[0] == "viju" || splitPath[0] == "live" -> {
                splitPath[2] // получаем символьный код промо канала либо номер эфира
            }

            splitPath[0] == "ruts" || splitPath[0] == "shorts" -> {
                splitPath[1]
            }

            // Checked only after the first-segment cases fail, so a leading "video" followed by
            // "private" still takes this branch.
            splitPath[1] == "private" -> {
                splitPath[2]
            }

            splitPath[0] == "video" -> {
                splitPath[1]
            }

            else -> null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun containsBase(url: String, baseUrl: String): Boolean {

    var baseUrlHost: URL? = null

    return try {
        baseUrlHost = URL(baseUrl)
        val url1 = URL(url)

        // Only the hosts are compared. If the url cannot be parsed but the base can, the check
        // falls back to a substring match on the host, and if the base itself is unparseable the
        // result is false.
        baseUrlHost.host == url1.host
    } catch (e: Exception) {
        if (baseUrlHost != null) {
            return url.contains(baseUrlHost.host)
        }
        return false
    }
}

fun videoIdFromFeedItem(feedItem: FeedItem, baseUrl: String): String? {
    if (feedItem !is DefaultFeedItem) return null

    val videoId = feedItem.resource.getSuitableVideoId()
    val videoUrl = feedItem.resource.getSuitableVideoUrl()
    // do we have a video id in feed item?
    if (videoId != null) {
        // could we skip another checks?

        val appComponent = RtApp.component

        // A direct id is trusted only for video feed or mini cell styles, or when a non-empty
        // video url is present.
        if (feedItem.cellStyle == appComponent.cellStylesProvider.videoFeed() ||
            feedItem.cellStyle == appComponent.cellStylesProvider.videoFeedMini() ||
            !videoUrl.isNullOrEmpty()
        ) {
            return videoId
        }
    }

    // do we have a video url?
    if (videoUrl != null) {
        // Any non-null video url, even an empty one, is parsed here, so the absolute url fallback
        // below is not tried.
        return videoIdFromVideoUrl(videoUrl, baseUrl)
    }

    // extract video url and extracting video id from it
    val absoluteUrl = getAbsoluteUrl(feedItem.resource, baseUrl) ?: return null
    return videoIdFromVideoUrl(absoluteUrl, baseUrl)
}
