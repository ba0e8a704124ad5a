/*
 * On attach, passes the feed item's resource picture URL to the fast link cell, or null when there
 * is no resource.
 */
package ru.renritec.app.ui.adapter.feed.fastlink

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class FastLinkCellPresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) :
        BaseResourcePresenter<FastLinkCellView>(feedItem, instanceState) {

    override fun onAttachView(view: FastLinkCellView) {
        // This is an unchecked cast, so any other FeedItem type throws ClassCastException here.
        val feedItem = feedItem as DefaultFeedItem

        with(view) {
            setImageUrl(feedItem.resource?.getPictureUrl())
        }
    }

}
