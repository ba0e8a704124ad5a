/*
 * On bind, hands a mixed cell's feed item to the view as a whole. DefaultFeedItem is aliased
 * CollectionFeedItem, and MixedCellView is aliased TvResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.mixed

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem as CollectionFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.tv.mixed.MixedCellView as TvResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class MixedCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<TvResourceView>(feedItem) {

    override fun onBindView(view: TvResourceView) {
        // Only DefaultFeedItem instances reach setItem. Any other item returns without touching
        // the view.
        val mixedFeedItem = feedItem as? CollectionFeedItem ?: return

        view.setItem(mixedFeedItem)
    }
}
