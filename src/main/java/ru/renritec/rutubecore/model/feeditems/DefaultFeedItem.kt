/*
 * Wraps a resource result as a feed item tied to its feed source, cell style, loader and product,
 * and turns it into a player video model. Equality comes from the base class through uniqueId,
 * which reads the resource's id, so two items holding the same resource compare equal.
 * updateSubscribers builds a new item with the new count written into both the resource and its
 * nested object, and keeps the other constructor fields. bgColor and toRtVideo read the resource
 * on demand and store nothing.
 */
package ru.renritec.rutubecore.model.feeditems

import android.graphics.Color
import java.io.Serializable
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult
import ru.renritec.core.ResourcesProvider
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.subscriptions.FeedItemWithSubscribers
import ru.renritec.rutubecore.network.videoIdFromFeedItem
import ru.renritec.common.showcase.ui.common.loader.SourceLoader
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.utils.isTvApp
import ru.renritec.rutubeplayer.model.RtVideo

/**
 * Feed item with resource and feed source of it
 */
open class DefaultFeedItem(
    val resource: RtResourceResult,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    sourceLoaderFrom: SourceLoader? = null,
    product: Int? = null
) : FeedItem(
    feedSource = feedSource, cellStyle = cellStyle, product = product,
    sourceLoaderFrom = sourceLoaderFrom
), FeedItemWithSubscribers<DefaultFeedItem>, AnalyticsTrackableIndexFeedItem, Serializable {

    companion object {
        /**
         * Fixed at 1 so serialized items keep their stream version; the base FeedItem declares its
         * own value of 0, and changing this one makes items serialized earlier fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = 1L
        const val SUBSCRIPTIONS_SUFFIX = "subscription"
        const val CATALOG_STYLE = "catalog"
        const val CATALOG_SUFFIX = "каталог"
    }

    /**
     * Tells if provided object support receiving new number of subscribers and be able to create
     * a copy with new value of subscribers.
     */
    override val isSupportUpdateSubscribers: Boolean = true

    /**
     * FeedItem.equals compares these ids, and a null id makes the item unequal to everything,
     * itself included.
     */
    override fun uniqueId(): String? = resource.uniqueId()

    /**
     * Создает копию текущего объекта под другим [subscribersCount] значение количества подписчиков.
     *
     * Возвращает `null`, в случае, если объект не поддерживает обновление количества подписчиков.
     *
     * @param subscribersCount количество подписчиков, на которое надо обновить значение.
     */
    override fun updateSubscribers(
        subscribersCount: Long, resourcesProvider: ResourcesProvider
    ): DefaultFeedItem? = if (isSupportUpdateSubscribers) DefaultFeedItem(
        resource = resource.copy(
            subscribersCount = subscribersCount,
            `object` = resource.`object`?.copy(subscribersCount = subscribersCount)
        ),
        feedSource = feedSource,
        cellStyle = cellStyle,
        sourceLoaderFrom = sourceLoaderFrom,
        product = product
    ) else null

    /**
     * Цвет фона ресурса
     * @return значение цвета или `null`, если цвет не задан или не разобран
     */
    fun bgColor(): Int? {
        // A null or empty bgcolor skips parsing and returns null.
        resource.bgcolor?.let { bgcolor ->
            if (bgcolor.isNotEmpty()) {
                try {
                    // The stored value has no leading hash, so one is added; for example "FF0000"
                    // parses to opaque red, while "#FF0000" would become "##FF0000" and fail.
                    return Color.parseColor("#$bgcolor")
                } catch (e: Exception) {
                    // Color.parseColor throws on an unknown colour; the catch logs it and falls
                    // through to null rather than crashing the cell.
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    /**
     * Преобразование в модель для плеера
     * @param fromPush признак запуска из пуша
     * @return модель данных для видео плеера
     */
    fun toRtVideo(baseUrl: String, fromPush: Boolean = false): RtVideo? {
        // Without a video id derived from this item and the base URL there is no player model, so
        // callers must handle null.
        val videoId = videoIdFromFeedItem(this, baseUrl) ?: return null
        val videoTitle = resource.getVideoTitle()
        val authorName = resource.getAuthorName()
        val official = resource.isOfficialNotNull()
        val views = resource.getHits()
        val date = resource.getSuitablePublicationTs()
        val duration = resource.getVideoDuration()
        val preview = resource.getVideoThumbnailUrl()
        val channelId = resource.getAuthorId()
        val isHidden = resource.getVideoHidden()
        val contestId = resource.trackId
        val isClub = resource.isClub
        val isClassic = resource.isClassic
        val product = product
        // The resource type defaults to 1 when absent; only another type passes the feed source
        // URL on as season_url, e.g. type 2 gives feedSource?.url, while null or 1 gives null.
        val type = if ((resource.getType() ?: 1) != 1) feedSource?.url else null
        // On TV the resource's livestream flag decides; elsewhere only a cell style equal to the
        // provider's liveCard style marks the video live, whatever the resource says.
        val liveType =
            if (isTvApp() && resource.isLivestreamNotNull()) {
                RtVideoLiveType.LIVE
            } else if (!isTvApp() && RtApp.component.cellStylesProvider.liveCard() == this.cellStyle) {
                RtVideoLiveType.LIVE
            } else {
                RtVideoLiveType.NONE
            }
        val originType = resource.getSuitableOriginType()
        val pgRating = resource.pgRating
        val videoThumbnailUrl = resource.getVideoThumbnailUrl()
        val videoStreamType = resource.streamType
        val isAudio = resource.isAudioNotNull()
        // The video id fills the first positional argument and the next two are null; the hidden
        // flag goes to pepper, and the thumbnail URL is passed twice, as preview_url and
        // thumbnailUrl.
        return RtVideo(
            videoId,
            null,
            null,
            title = videoTitle,
            author = authorName,
            authorId = channelId,
            is_official = official,
            hits = views,
            created = date,
            duration = duration,
            preview_url = preview,
            is_club = isClub,
            is_classic = isClassic,
            product = product,
            season_url = type,
            pepper = isHidden,
            rtVideoLiveType = liveType,
            pg_rating = pgRating,
            track_id = contestId,
            fromPush = fromPush,
            originType = originType,
            thumbnailUrl = videoThumbnailUrl,
            streamType = videoStreamType,
            isAudio = isAudio
        )
    }

}
