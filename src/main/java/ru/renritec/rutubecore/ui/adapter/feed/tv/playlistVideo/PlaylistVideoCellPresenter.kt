/*
 * On bind, passes a playlist-video feed item to its cell view whole. It uses the aliases
 * CollectionFeedItem for DefaultFeedItem and TvResourceView for PlaylistVideoCellView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.playlistVideo

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem as CollectionFeedItem
import ru.renritec.rutubecore.ui.adapter.feed.tv.playlistVideo.PlaylistVideoCellView as TvResourceView
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class PlaylistVideoCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<TvResourceView>(feedItem) {

    override fun onBindView(view: TvResourceView) {
        // The safe cast lets only DefaultFeedItem through. Other items end the bind without
        // calling setItem.
        val playlistVideoFeedItem = feedItem as? CollectionFeedItem ?: return

        view.setItem(playlistVideoFeedItem)
    }
}
