package feeditems

import java.io.Serializable
import notification.NotificationResponse
import org.koin.core.context.GlobalContext
import ru.renritec.common.showcase.ui.common.style.CellStylesProvider
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * One notification of the notifications feed (written from the rutubecore root presenter's click
 * handling): the notification, marked as read on a click, and the video it points at, which the
 * click opens. Its cell is the provider's notifications style.
 */
class NotificationFeedItem(
    feedSource: RtFeedSource?,
    val notification: NotificationResponse?,
    val video: RtVideo?,
) : FeedItem(
    feedSource = feedSource,
    cellStyle = GlobalContext.get().get<CellStylesProvider>().notifications()
), Serializable {

    private companion object {
        private const val serialVersionUID = 0L
    }

    override fun uniqueId(): String = "notification_${notification?.id ?: notification?.targetId}"
}
