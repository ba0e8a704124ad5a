/*
 * On bind, gives a playlist cell its whole feed item. DefaultFeedItem is imported as
 * CollectionFeedItem, and PlaylistCellView is imported as TvResourceView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.playlist

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem as CollectionFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.tv.playlist.PlaylistCellView as TvResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class PlaylistCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<TvResourceView>(feedItem) {

    override fun onBindView(view: TvResourceView) {
        // A feed item of any other type makes bind return early, so the view keeps no new data.
        val playlistFeedItem = feedItem as? CollectionFeedItem ?: return

        view.setItem(playlistFeedItem)
    }
}
