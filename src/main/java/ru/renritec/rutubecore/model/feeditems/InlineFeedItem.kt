package ru.renritec.rutubecore.model.feeditems

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.showcase.data.model.feed.RtFeedSource

/**
 * A row of the feed that holds its own items (a shelf), made by the inline source loaders and
 * the tab loaders (written from their callers, in the form of the app's InlineFeedItem over this
 * package's [FeedItem]). The tab loaders name the inner items [items] when they build one.
 */
open class InlineFeedItem(
    val innerFeedItems: List<FeedItem>,
    feedSource: RtFeedSource?,
    cellStyle: CellStyle,
    product: Int? = null,
) : FeedItem(feedSource, cellStyle, product = product) {

    constructor(
        items: List<FeedItem>,
        feedSource: RtFeedSource?,
        cellStyle: CellStyle,
    ) : this(innerFeedItems = items, feedSource = feedSource, cellStyle = cellStyle, product = null)

    override fun uniqueId(): String? {
        // Inline widgets use the feed source id; otherwise the first inner item's id, null when
        // the list is empty.
        val source = feedSource
        return if (source != null && source.inlineWidget == true) source.uniqueId() else innerFeedItems.getOrNull(0)?.uniqueId()
    }
}
