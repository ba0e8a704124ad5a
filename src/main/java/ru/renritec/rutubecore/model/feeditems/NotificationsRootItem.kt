package ru.renritec.rutubecore.model.feeditems

import ru.renritec.rutubecore.network.style.CellStylesProvider
import di.DiRegistry
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import java.io.Serializable

/**
 * Корневая ячейка уведомлений.
 */
class NotificationsRootItem: FeedItem(
    feedSource = RtFeedSource(
        feedUrl = "v2/notifications"
    ),
    cellStyle = (DiRegistry.getInstance().scopeRegistry.rootScope.get(CellStylesProvider::class, null, null)
            as CellStylesProvider).notificationsRootCellStyle()
), Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * Empty for every instance, so all root items share one identity.
     */
    override fun uniqueId(): String = ""
}
