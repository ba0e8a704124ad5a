package ru.renritec.app.model.feeditems

import ru.renritec.rutubeapi.network.request.feed.RtFeedSource
import ru.renritec.rutubecore.network.style.CellStyle

open class InlineFeedItem(
        val innerFeedItems: List<FeedItem>,
        feedSource: RtFeedSource?,
        cellStyle: CellStyle
) : FeedItem(feedSource, cellStyle) {
    override fun uniqueId(): String? {
        // Inline widgets use the feed source id; otherwise the first inner item's id, null when
        // the list is empty.
        return if (feedSource != null && feedSource.inlineWidget == true) feedSource.unuqueId() else innerFeedItems.getOrNull(0)?.uniqueId()
    }
}
