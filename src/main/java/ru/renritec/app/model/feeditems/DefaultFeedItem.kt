/*
 * Feed item wrapping one resource result. It classifies its feed source by name, URL or style,
 * parses the resource's background colour, and maps the resource to a playlist or player video.
 */
package ru.renritec.app.model.feeditems

import android.graphics.Color
import java.util.Locale
import ru.renritec.app.network.source.BaseSourceLoader
import ru.renritec.app.network.videoIdFromFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubeplayer.model.RtVideo
import unnamed.Playlist
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl

class DefaultFeedItem(val resource: RtResourceResult, feedSource: RtFeedSource?, cellStyle: CellStyle, sourceLoaderFrom: BaseSourceLoader? = null, loader: SourceLoader? = null) :
    FeedItem(feedSource, cellStyle, sourceLoaderFrom, loader = loader) {
    override fun uniqueId(): String? {
        return resource.uniqueId()
    }

    fun isCategoryItem(): Boolean {
        // A category item has CATALOG_SUFFIX somewhere in the name, lowercased with the default
        // locale, or has a style exactly equal to CATALOG_STYLE.
        return (feedSource != null && feedSource.name?.lowercase(Locale.getDefault())?.contains(CATALOG_SUFFIX) ?: false) || feedSource?.extraParams?.style == CATALOG_STYLE
    }

    fun isSeeMoreItem(): Boolean {
        // The name must equal SEE_MORE_SUFFIX exactly, not merely end with it.
        return feedSource?.name == SEE_MORE_SUFFIX
    }

    fun isSubscriptionItem(): Boolean {
        if (feedSource == null) return false
        // A substring in either the URL or the style is enough. A null URL or style counts as no
        // match.
        return feedSource.url?.contains(SUBSCRIPTIONS_SUFFIX) == true || feedSource.extraParams?.style?.contains(SUBSCRIPTIONS_SUFFIX) == true
    }

    fun bgColor(): Int? {
        if (!resource.bgcolor.isNullOrEmpty()) {
            return try {
                // The stored colour lacks the leading hash, so "ff0000" becomes "#ff0000" and
                // parses to opaque red. A malformed value is logged and yields null, as does an
                // empty or null value.
                Color.parseColor("#" + resource.bgcolor)
            } catch (e:Exception) {
                e.printStackTrace()
                null
            }
        }
        return null
    }

    fun toPlaylist(): Playlist {
        // Missing values get defaults: official and kind sign become false, and the video count
        // becomes 0.
        return Playlist(
            resource.id,
            resource.title,
            resource.author,
            resource.createdTs,
            resource.isOfficial ?: false,
            resource.videosCount ?: 0,
            resource.thumbnailImageUrl,
            resource.lastModifiedTs,
            resource.kindSignForUser ?: false
        )
    }

    fun toRtVideo(baseUrl: String): RtVideo? {
        // With no video id the item cannot be played, so it gives no video. The thumbnail falls
        // back to the video picture.
        val videoId = videoIdFromFeedItem(this, baseUrl) ?: return null
        return RtVideo(
            videoHash = videoId,
            title = resource.getVideoTitle(),
            author = resource.getAuthorName(),
            hits = resource.hits,
            created = resource.publicationTs,
            duration = resource.getVideoDuration(),
            thumbnailUrl = resource.getVideoThumbnailUrl() ?: resource.getVideoPicture(),
            pepper = resource.pepper,
            pg_rating = resource.pgRating,
        )
    }

    companion object {
        const val SEE_MORE_SUFFIX = "Смотрите также"
        const val SUBSCRIPTIONS_SUFFIX = "subscription"
        private const val CATALOG_SUFFIX = "каталог"
        private const val CATALOG_STYLE = "catalog"

    }
}
