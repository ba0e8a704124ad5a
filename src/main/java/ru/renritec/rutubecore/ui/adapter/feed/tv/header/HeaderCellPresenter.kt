/*
 * Binds a header feed item to a TV cell, showing the text of the item's label string resource as
 * the cell title.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.header

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import tvfeed.HeaderFeedItem

class HeaderCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<TvResourceView>(feedItem) {
    override fun onBindView(view: TvResourceView) {
        // Items that are not HeaderFeedItem are skipped and leave the view unchanged.
        val headerFeedItem = feedItem as? HeaderFeedItem ?: return

        // A view with no parent or context gets an empty title.
        val title = view.parent?.context?.getString(
            headerFeedItem.labelRes
        ).orEmpty()
        view.setTitle(title)
    }
}
