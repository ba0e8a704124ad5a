/*
 * Picks the cell style for a feed source by matching its URL, declared style, inline flag and a
 * derived model against the filters of the supported cell styles from
 * `RtApp.component.cellStylesProvider`. `cellStyleOfSource` first derives the model with
 * `getFeedModel`, then tries the TV preview style, and then runs one source-specific search chosen
 * by the URL shape. When no style is found, it logs the failure and records a
 * `StyleHelperException` instead of throwing. Small helpers build a presenter from an item's style
 * and convert dp to pixels.
 */
package ru.renritec.rutubecore.network.style

import android.view.View
import java.net.URI
import java.net.URISyntaxException
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.network.style.CellStyle as MobileCellStyle
import ru.renritec.common.showcase.utils.isLikedVideosUrl
import ru.renritec.common.showcase.utils.isSubscriptionVideoUrl
import ru.renritec.common.showcase.utils.isTvBroadcastInfoUrl
import ru.renritec.common.showcase.utils.isWatchHistoryVideoUrl
import ru.renritec.common.showcase.utils.letAllNotNull
import ru.renritec.common.showcase.utils.segment45
import ru.renritec.multiplatform.core.crashlytics.ExceptionLogger
import ru.renritec.multiplatform.core.utils.logger.Logger
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.network.getQueryParameter
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A null URL stops the search at once. Any other `Exception`, including a `URISyntaxException`
 * from `getFeedModel`, is caught, recorded and turned into null, so callers see either a style or
 * null.
 */
fun cellStyleOfSource(feedSource: RtFeedSource, baseUrl: String): CellStyle? {
    var cellStyle: CellStyle? = null
    if (feedSource.url == null) {
        val message = "Source url can't be null sourceId:${feedSource.id}"
        Logger.d("STYLE_HELPER_TAG", message)
        ExceptionLogger.recordException(StyleHelperException(message))
        return null
    }
    try {
        val isInline = feedSource.inlineWidget
        // `displayType` wins over `style`. For example, with `displayType` null and `style` "x",
        // the value used is "x".
        val style = feedSource.extraParams?.run {
            this.displayType ?: this.style
        }
        val feedModel = getFeedModel(feedSource, baseUrl)

        // Для TV-источников сначала пробуем стиль превью, иначе ищем как для остальных
        if (isTvSource(feedSource)) {
            val url = feedSource.url ?: ""
            val segment34 = RtUrlUtils.segment34(url, baseUrl)
            // A TV source returns here only when one of the preview filters matches. Otherwise it
            // falls through to the ordinary branches below.
            cellStyle = getStyleShowPreview(
                isInline = isInline,
                feedUrl = segment34 ?: "",
                style = style,
                model = feedModel
            )
            if (cellStyle != null) {
                return cellStyle
            }
        }

        when {
            // The branches are tried in order, so a pangolin URL that also contains "/channel/12"
            // is still matched by model only.
            isPangolinSource(feedSource) -> {
                // `searchStyleByModel` ignores the URL entirely. A filter matches only when
                // `letAllNotNull` gives true.
                cellStyle = searchStyleByModel(
                    isInline = isInline,
                    style = style,
                    model = feedModel
                )
            }

            isChannelSource(feedSource) -> {
                val url = feedSource.url ?: ""
                val segment3 = RtUrlUtils.segment3(url, baseUrl)
                cellStyle = searchNearestStyle(
                    isInline = isInline,
                    feedUrl = segment3 ?: "",
                    style = style,
                    model = feedModel
                )
            }

            isPlayListSource(feedSource, baseUrl) -> {
                val url = feedSource.url ?: ""
                val segment5 = segment45(url, baseUrl)
                cellStyle = searchNearestStyle(
                    isInline = isInline,
                    feedUrl = (segment5 ?: "").substringBefore("?"),
                    style = style,
                    model = feedModel
                )
            }

            else -> {
                val url = feedSource.url ?: ""
                val segment34 = RtUrlUtils.segment34(url, baseUrl)
                cellStyle = searchNearestStyle(
                    isInline = isInline,
                    feedUrl = segment34 ?: "",
                    style = style,
                    model = feedModel
                )
            }
        }

        // A missing style is recorded for diagnostics but still returned as null.
        if (cellStyle == null) {
            recordFeedSourceException(feedSource)
        }
        return cellStyle
    } catch (e: Exception) {
        recordFeedSourceException(feedSource, e)
        return null
    }
}

private fun recordFeedSourceException(feedSource: RtFeedSource, cause: Exception? = null) {
    val message = "Style is not defined by sourceId:${feedSource.id}"
    Logger.d("STYLE_HELPER_TAG", message)
    ExceptionLogger.recordException(StyleHelperException(cause, message))
}

fun createPresenterForItem(feeditem: FeedItem): BaseResourcePresenter<out BaseResourceView>? {
    // The item holds its style as a showcase style; the mobile cell styles make the presenter.
    return (feeditem.cellStyle as? MobileCellStyle)?.presenterClass?.invoke(feeditem)
}

fun View.dpToPx(dp: Int): Int {
    // The result is truncated toward zero: 10 dp at density 2.625 gives 26.25, which becomes 26.
    return (dp * resources.displayMetrics.density).toInt()
}

/**
 * Returns the first style that has any matching filter. The model comparison applies when
 * `letAllNotNull` yields a value; when it yields null, the filter's `feedUrl` must equal `feedUrl`
 * instead. `style` and `isInline` must be equal as well, so null matches only null.
 */
private fun searchStyle(isInline: Boolean?, feedUrl: String, style: String?, model: String?): CellStyle? {
    return RtApp.component.cellStylesProvider.allSupportedCellStyles().find {
        it.filters.any { filter ->
            (letAllNotNull(model, filter.model) { model == filter.model } ?: (feedUrl == filter.feedUrl))
                && style == filter.style && isInline == filter.isInline
        }
    }
}

/**
 * Loosens the match step by step: exact `(isInline, style)`, then `style` with null inline, then
 * `isInline` with null style, then both null. With a null `style`, the first two steps are
 * skipped, so `(isInline, null)` is tried first.
 */
private fun searchNearestStyle(isInline: Boolean?, feedUrl: String, style: String?, model: String?): CellStyle? {
    var cellStyle = if (style != null) {
        searchStyle(isInline, feedUrl, style, model)
    } else {
        null
    }
    if (cellStyle == null && style != null) {
        cellStyle = searchStyle(null, feedUrl, style, model)
    }
    if (cellStyle == null) {
        cellStyle = searchStyle(isInline, feedUrl, null, model)
    }
    if (cellStyle == null) {
        cellStyle = searchStyle(null, feedUrl, null, model)
    }
    return cellStyle
}

private fun searchStyleByModel(isInline: Boolean?, style: String?, model: String?): CellStyle? {
    return RtApp.component.cellStylesProvider.allSupportedCellStyles().find {
        it.filters.any { filter ->
            letAllNotNull(model, filter.model) { model == filter.model } == true
                && style == filter.style && isInline == filter.isInline
        }
    }
}

private fun isTvSource(source: RtFeedSource): Boolean {
    return source.extraParams?.tvShowPreview == true
}

private fun isPangolinSource(source: RtFeedSource): Boolean {
    return source.url?.contains("pangolin/api") == true
}

private fun isChannelSource(source: RtFeedSource): Boolean {
    // Matches "/channel/" followed by digits anywhere in the URL, for example
    // ".../channel/42/videos/".
    val regex = Regex("/channel/\\d+")
    return regex.containsMatchIn(source.url ?: "")
}

private fun isPlayListSource(source: RtFeedSource, baseUrl: String): Boolean {
    val url = source.url ?: ""
    // A null URL or a null segment becomes "", which never contains "video_playlist".
    return (RtUrlUtils.segment5(url, baseUrl) ?: "").contains("video_playlist")
}

@Throws(URISyntaxException::class)
private fun getFeedModel(feedSource: RtFeedSource, baseUrl: String): String? {
    // An invalid `baseUrl` throws `URISyntaxException` here. The exception reaches the catch in
    // `cellStyleOfSource`.
    val host = URI(baseUrl).host
    val endPoint = Endpoint(host)

    val originTypeParameter = getQueryParameter(feedSource.url, "origin_type")
    val isSubscriptions = feedSource.url.isSubscriptionVideoUrl()
    // Each shorts variant needs both its URL type and `origin_type=rshorts`. A subscription URL
    // without that parameter falls through to the content-type branches.
    val isSubscriptionsRShorts = isSubscriptions && originTypeParameter == "rshorts"

    val isWatchHistory = feedSource.url.isWatchHistoryVideoUrl(endPoint.getUrl())
    val isWatchHistoryRShorts = isWatchHistory && originTypeParameter == "rshorts"

    val isLikedVideos = feedSource.url.isLikedVideosUrl(endPoint.getUrl())
    val isLikedVideosRShorts = isLikedVideos && originTypeParameter == "rshorts"

    val isTvShowPlaylist = feedSource.url.isTvBroadcastInfoUrl()

    // The `when` branches are checked in order, so a shorts variant wins over a TV broadcast URL.
    // For content type "feedsource", the `objectId` is used as the model. Otherwise the content
    // type's model is used, which may be null.
    return when {
        isSubscriptionsRShorts -> {
            "subscriptions_v2_shorts"
        }

        isWatchHistoryRShorts -> {
            "watch_history_shorts"
        }

        isLikedVideosRShorts -> {
            "liked_videos_v2_shorts"
        }

        isTvShowPlaylist -> {
            "showcasebroadcast"
        }

        feedSource.contentType?.model == "feedsource" -> {
            feedSource.objectId
        }

        else -> {
            feedSource.contentType?.model
        }
    }
}

private fun getStyleShowPreview(
    isInline: Boolean?,
    feedUrl: String,
    style: String?,
    model: String?
): CellStyle? {
    // An inline source uses the container preview style. A non-inline source uses the plain
    // preview style.
    val cellStyle = if (isInline == true) {
        RtApp.component.cellStylesProvider.tvShowPreviewContainer()
    } else {
        RtApp.component.cellStylesProvider.tvShowPreview()
    }

    cellStyle.filters.forEach {
        // The models are compared only when both are non-null; otherwise the URLs must be equal.
        // The first filter that also matches `isInline` and `style` returns this single candidate
        // style.
        if (if (model != null && it.model != null) model == it.model else feedUrl == it.feedUrl) {
            if (isInline == it.isInline && style == it.style) {
                return cellStyle
            }
        }
    }
    return null
}
