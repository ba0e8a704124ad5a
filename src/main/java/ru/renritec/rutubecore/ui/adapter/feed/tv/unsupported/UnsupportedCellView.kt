/*
 * Declares the view contract for a fallback cell, which accepts any FeedItem and also inherits
 * BaseResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.unsupported

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem

interface UnsupportedCellView : BaseResourceView {
    fun setItem(feedItem: FeedItem)
}
