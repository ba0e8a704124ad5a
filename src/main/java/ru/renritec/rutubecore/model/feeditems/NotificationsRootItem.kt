/*
 * Top-level notifications cell bound to a fixed feed source with the v2/notifications URL, styled
 * through the network-style CellStylesProvider taken from Koin.
 */
package ru.renritec.rutubecore.model.feeditems

import ru.renritec.rutubecore.network.style.CellStylesProvider
import org.koin.core.context.GlobalContext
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
    cellStyle = GlobalContext.get().get<CellStylesProvider>().notificationsRootCellStyle()
), Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }

    /**
     * A constant id, so every instance is treated as the same item.
     */
    override fun uniqueId(): String = ""
}
