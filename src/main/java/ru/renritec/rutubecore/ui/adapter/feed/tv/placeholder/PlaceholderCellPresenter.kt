/*
 * Presents placeholder TV cells through PlaceholderCellView, aliased TvResourceView. Its bind step
 * passes nothing from the feed item to the view.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.placeholder

import ru.renritec.rutubecore.ui.adapter.feed.tv.placeholder.PlaceholderCellView as TvResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class PlaceholderCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<TvResourceView>(feedItem) {

    override fun onBindView(view: TvResourceView) {
        feedItem
    }

}
