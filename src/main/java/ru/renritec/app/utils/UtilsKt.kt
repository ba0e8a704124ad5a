/*
 * Classifies a feed item as Showcase, Video or Other. It picks the API base, builds the item's
 * absolute URL and appends the name URL's query for video lists. It then tests the URL's cell
 * style and URL class, and falls back to whether a video id exists.
 */
package ru.renritec.app.utils

import ru.renritec.app.network.formatUrl
import ru.renritec.app.network.formatUrlQuery
import ru.renritec.app.network.getAbsoluteUrl
import ru.renritec.app.network.style.cellStyleOfSource
import ru.renritec.app.network.videoIdFromFeedItem
import ru.renritec.app.utils.extensions.isPangolinUrl
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubecore.model.toRtVideo
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * Advanced item feed type detector.
 *
 * This covers the content like showcase, video and other
 * */
fun getFeedType(feedItem: DefaultFeedItem, renritecHostProvider: RenritecHostProvider): FeedType {
    // Pangolin items resolve against the host plus pangolin/api/tv/; all other items use the host
    // with its API path.
    val apiPath = if (feedItem.isPangolinUrl()) renritecHostProvider.renritecHost + "pangolin/api/tv/" else renritecHostProvider.hostWithApiPath

    // getting Video object
    val videoId = videoIdFromFeedItem(feedItem, apiPath)
    // A video object is built only when a non-blank id exists, and that later decides the Video
    // type.
    val video = when {
        videoId.isNullOrBlank() -> null
        else -> feedItem.toRtVideo(apiPath)
    }

    val absoluteUrl = getAbsoluteUrl(feedItem.resource, apiPath)
    val nameUrl = feedItem.resource.absoluteUrl
    val url = absoluteUrl.formatUrl(apiPath)

    // Only video list URLs get the name URL's formatted query appended.
    val finalurl = when {
        isVideoListUrl(url, apiPath) -> url + nameUrl.formatUrlQuery()
        else -> url
    }

    val cellStyle = cellStyleOfSource(RtFeedSource(url = finalurl), apiPath)
    val isMetaInfoUrl = isMetaInfoUrl(finalurl, apiPath)
    val isFeedUrl = isFeedUrl(finalurl, apiPath)

    // detecting the feed type
    val feedType = when {
        // Branches are checked in order, so a Showcase result wins even when a video id exists.
        finalurl?.isNotEmpty() == true && (cellStyle != null || isMetaInfoUrl) && getUrlTail(finalurl, apiPath) != null -> {
            ru.renritec.app.utils.FeedType.Showcase
        }
        finalurl?.isNotEmpty() == true && (cellStyle != null || isFeedUrl) && getUrlTail(finalurl, apiPath) != null -> {
            ru.renritec.app.utils.FeedType.Showcase
        }
        // Together with the previous branch, any non-empty URL that has a cell style or is a feed
        // URL is Showcase, whatever its tail.
        finalurl?.isNotEmpty() == true && (cellStyle != null || isFeedUrl) && getUrlTail(finalurl, apiPath) == null -> {
            ru.renritec.app.utils.FeedType.Showcase
        }
        video != null -> {
            ru.renritec.app.utils.FeedType.Video
        }
        else -> ru.renritec.app.utils.FeedType.Other
    }

    return feedType
}
