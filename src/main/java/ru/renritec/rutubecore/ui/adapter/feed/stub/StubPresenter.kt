/*
 * Shows the item's section title on a stub cell when the cell attaches.
 */
package ru.renritec.rutubecore.ui.adapter.feed.stub

import ru.renritec.rutubecore.model.feeditems.FeedItem

import feedcell.FeedCellView

import java.util.Locale

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class StubPresenter(
    feedItem: FeedItem
) : BaseResourcePresenter<FeedCellView>(feedItem) {

    /**
     * The cast throws for any other FeedCellView. "NEW VIDEOS" becomes "New videos", and a missing
     * section or title shows the fallback title.
     */
    override fun onAttachView(view: FeedCellView) {
        (view as StubHolder).setTitle(feedItem.section?.title?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault()))
    }
}
