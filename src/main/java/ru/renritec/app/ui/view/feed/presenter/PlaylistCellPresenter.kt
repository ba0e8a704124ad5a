package ru.renritec.app.ui.view.feed.presenter

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.view.feed.holder.PlaylistCellHolder
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter

/**
 * The TV playlist cell's presenter (written from its callers: the TV presenter factory makes it for the playlist
 * styles, and the cell holder draws an app playlist item), in the shape of PlaylistVideoCellPresenter.
 */
class PlaylistCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<PlaylistCellHolder>(feedItem) {

    override fun onBindView(view: PlaylistCellHolder) {
        // Feed items of any other type leave the cell unbound.
        view.setItem(feedItem as? DefaultFeedItem ?: return)
    }
}
