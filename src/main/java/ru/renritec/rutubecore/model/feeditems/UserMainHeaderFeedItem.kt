package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.rutubecore.ui.adapter.channelHeader.UserMainHeaderModel
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * The header at the top of a channel's main tab: the channel's title, subscribers and avatar.
 *
 * Written from its callers (MainTabChannelTabLoader builds it; ChannelTabsLoader and the
 * subscription utils read it).
 */
class UserMainHeaderFeedItem(
    val model: UserMainHeaderModel,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
) : FeedItem(feedSource = feedSource, cellStyle = cellStyle) {

    /** One header per channel. */
    override fun uniqueId(): String? = model.authorId?.toString()

    private companion object {
        private const val serialVersionUID: Long = 1L
    }
}
