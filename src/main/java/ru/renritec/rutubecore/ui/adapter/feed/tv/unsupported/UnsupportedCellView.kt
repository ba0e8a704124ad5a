package ru.renritec.rutubecore.ui.adapter.feed.tv.unsupported

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem

/**
 * Fallback cell that accepts any FeedItem.
 */
interface UnsupportedCellView : BaseResourceView {
    fun setItem(feedItem: FeedItem)
}
