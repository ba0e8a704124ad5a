package ru.renritec.app.model.feeditems

import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.common.showcase.ui.common.style.CellStyle

open class InlineFeedItem(
        val innerFeedItems: List<FeedItem>,
        feedSource: RtFeedSource?,
        cellStyle: CellStyle
) : FeedItem(feedSource, cellStyle) {
    override fun uniqueId(): String? {
        // An inline widget source supplies its own id. Otherwise the first inner item's id is
        // used, or null for an empty list.
        return if (feedSource != null && feedSource.inlineWidget == true) feedSource.uniqueId() else innerFeedItems.getOrNull(0)?.uniqueId()
    }
}
