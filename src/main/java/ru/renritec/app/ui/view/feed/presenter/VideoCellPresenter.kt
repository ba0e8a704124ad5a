package ru.renritec.app.ui.view.feed.presenter

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.view.feed.holder.VideoCellHolder
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter

/**
 * The TV video cell's presenter (written from its callers: the TV presenter factory makes it for the video
 * styles, and the cell holder binds an app video item through FeedCell.bind), in the shape of PlaylistVideoCellPresenter.
 */
class VideoCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<VideoCellHolder>(feedItem) {

    override fun onBindView(view: VideoCellHolder) {
        // Feed items of any other type leave the cell unbound.
        view.bind(feedItem as? DefaultFeedItem ?: return)
    }
}
