package ru.renritec.app.ui.view.feed.presenter

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.view.feed.holder.PlaylistVideoCellHolder
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import unnamed.ResourceFeedItem

/**
 * The TV playlist video cell's presenter (written from its callers: the TV presenter factory makes it for the
 * PlaylistVideo style, and the cell holder draws a resource item), in the shape of TvBannerInlineCellPresenter.
 */
class PlaylistVideoCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<PlaylistVideoCellHolder>(feedItem) {

    override fun onBindView(view: PlaylistVideoCellHolder) {
        // Feed items of any other type leave the cell unbound.
        view.setItem(feedItem as? ResourceFeedItem ?: return)
    }
}
