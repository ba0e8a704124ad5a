/*
 * Turns the link fields of a feed resource into absolute API urls and pulls video ids out of them.
 * urlFromResource picks the first present link field, formatUrl resolves and rewrites it against
 * the base url, and the video id helpers parse the rewritten path. getAbsoluteUrl, getFeedUrl and
 * videoIdFromVideoUrl catch exceptions and return null. formatUrl and formatUrlQuery let URL
 * parsing errors propagate.
 */
package ru.renritec.app.network

import java.net.URL
import ru.renritec.app.RtApp
import ru.renritec.app.utils.IGNORED_URL_PATH_PREFIXES
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * Tries the resource's own link fields, then the nested object's, then the nested video's. A null
 * object returns null at once, without consulting video.
 */
fun getAbsoluteUrl(resource: RtResourceResult, baseUrl: String): String? = try {
    val url = resource.urlFromResource()
        ?: (resource.`object` ?: return null).urlFromResource()
        ?: (resource.video ?: return null).urlFromResource()
        ?: return null
    url.formatUrl(baseUrl)
} catch (ex: Exception) {
    null
}

/**
 * Uses the same lookup and formatting as getAbsoluteUrl.
 */
fun getFeedUrl(resource: RtResourceResult, baseUrl: String): String? = try {
    val url = resource.urlFromResource()
        ?: (resource.`object` ?: return null).urlFromResource()
        ?: (resource.video ?: return null).urlFromResource()
        ?: return null
    url.formatUrl(baseUrl)
} catch (ex: Exception) {
    null
}

// Resolves the url against baseUrl, drops ignored path prefixes and maps legacy sections to API paths.
fun String?.formatUrl(baseUrl: String): String? {
    if (this.isNullOrEmpty()) return null
    val rootUrl = URL(baseUrl)
    val fullUrl = URL(rootUrl, this)
    val path = fullUrl.path.split("/").filter { it.isNotEmpty() }.toMutableList().apply {
        while (isNotEmpty() && first() in IGNORED_URL_PATH_PREFIXES) {
            removeAt(0)
        }
        if (isNotEmpty()) {
            when {
                first() == "channel" -> this[0] = "video/person"
                first() == "person" -> this[0] = "metainfo/person"
                first() == "plst" -> this[0] = "metainfo/tv"
            }
        }
    }
    val restoredPathUrl = URL(fullUrl.protocol, fullUrl.host, "/" + path.joinToString("/"))
    // A path not already under the base path gets it prepended, so "/video/person/abc" becomes
    // "/api/video/person/abc". The result keeps the resolved host and the base protocol, and it
    // has no port, query or fragment.
    val returnPath = if (restoredPathUrl.path.startsWith(rootUrl.path)) {
        restoredPathUrl.path
    } else {
        rootUrl.path.trimEnd('/') + restoredPathUrl.path
    }
    return URL(rootUrl.protocol, restoredPathUrl.host, returnPath).toString()
}

fun String?.formatUrlQuery(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        val query = URL(this).query?.split("?", "&")
            ?.filter {
                it.contains("live")
            }?.toMutableList() ?: return ""

        return if (query.isEmpty()) {
            ""
        } else {
            "/?" + query.joinToString("&")
        }
    }
}

/**
 * Returns the first non-null of these fields; an empty string still counts as found.
 */
fun RtResourceResult.urlFromResource(): String? =
    this.related?.url ?: this.url ?: this.absoluteUrl ?: this.target ?: this.viewUrl

@SuppressWarnings("TooGenericExceptionCaught")
fun videoIdFromVideoUrl(url: String, baseUrl: String): String? = try {
    val uri = URL(url.formatUrl(baseUrl))
    val rootUri = URL(baseUrl)
    val parts = if (uri.path.startsWith(rootUri.path)) {
        uri.path.substring(rootUri.path.length)
    } else {
        uri.path.toString()
    }
        .split("/")
        .filter { it.isNotEmpty() }
    if (parts[0] != "video") null else {
        if (parts[1] == "private") {
            parts[2]
        } else {
            parts[1]
        }
    }
} catch (ex: Exception) {
    null
}

fun videoIdFromFeedItem(feedItem: FeedItem, baseUrl: String): String? {
    if (feedItem !is DefaultFeedItem) return null
    val videoId = feedItem.resource.getSuitableVideoId()
    val url = feedItem.resource.getSuitableVideoUrl()
    // The suitable id is accepted as is for the two video feed styles, or when a non-empty video
    // url exists.
    if (null != videoId && (
                feedItem.cellStyle == RtApp.component.cellStyleProvider.videoFeed() ||
                        feedItem.cellStyle == RtApp.component.cellStyleProvider.videoFeedMini() ||
                        (null != url && url.isNotEmpty())
                )
    ) {
        return videoId
    }
    // An empty url yields null here, because formatUrl returns null for it and the resulting URL
    // error is caught.
    if (null != url) {
        return videoIdFromVideoUrl(url, baseUrl)
    }
    return getAbsoluteUrl(feedItem.resource, baseUrl)?.let { videoIdFromVideoUrl(it, baseUrl) }
}
