/*
 * Feed cell for a single notification, wrapping the optional server response. Its default cell
 * style is resolved from Koin's root scope. toRtVideo turns the notification's target into a video
 * model and marks it live when the item carries the live-card style.
 */
package ru.renritec.rutubecore.model.feeditems

import notification.NotificationResponse
import identity.FeedItemIdentity
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import org.koin.core.context.GlobalContext
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.showcase.data.model.feed.RtFeedSource
import java.io.Serializable

/**
 * Класс ячейки уведомлений в ленте.
 */
open class NotificationsFeedItem(
    val response: NotificationResponse?,
    feedSource: RtFeedSource,
    cellStyle: CellStyle = (GlobalContext.get().scopeRegistry.rootScope.get(CellStylesProvider::class, null, null)
            as CellStylesProvider).notifications(),
    val isAuthNeeded: Boolean = false
): FeedItem(
    feedSource = feedSource,
    cellStyle = cellStyle
), FeedItemIdentity, Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    val targetId: String?
        get() = response?.targetId

    /**
     * Returns null when there is no response or no target id. A response that has a target id but
     * no video description yields a video whose title, thumbnail and date are null.
     */
    fun toRtVideo(): RtVideo? {
        return response?.let {
            val videoId = it.targetId ?: return null
            val videoDescription = it.video
            val thumbnail = videoDescription?.thumbnail
            val date = videoDescription?.date
            val title = videoDescription?.title
            val ad = product
            // Live status depends only on the cell style: a style equal to the provider's liveCard
            // style gives LIVE, and any other style gives NONE.
            val isLive: RtVideoLiveType = if (((GlobalContext.get().scopeRegistry.rootScope
                    .get(CellStylesProvider::class, null, null) as CellStylesProvider).liveCard()
                    == cellStyle)
            )  RtVideoLiveType.LIVE else RtVideoLiveType.NONE
            val advertLabel = it.video?.title
            // RtVideo holds the id as videoHash, the thumbnail as thumbnailUrl, the date as created,
            // the item's product and the live type; it has no feed id or advert label.
            RtVideo(
                videoHash = videoId,
                title = title,
                thumbnailUrl = thumbnail,
                created = date,
                product = ad,
                rtVideoLiveType = isLive
            )
        }
    }

    /**
     * Falls back to "0" when the response or its id is missing, so all such items share one id.
     */
    override fun uniqueId(): String {
        return response?.id?.toString() ?: "0";
    }
}
