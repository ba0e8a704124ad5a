/*
 * Turns a show-more click into a resource click event for the parent presenter, carrying the feed
 * item and its cell style name.
 */
package ru.renritec.app.ui.adapter.feed.showmore

import android.graphics.Rect

import ru.renritec.app.model.ResourceClickInfo as ResourceClickEvent

import java.util.HashMap

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class ShowMorePresenter(
    feedItem: FeedItem,
    instanceState: HashMap<String, *>?
) : BaseResourcePresenter<ShowMoreView>(feedItem, instanceState) {

    /**
     * Does nothing when no parent presenter is set.
     */
    override fun onClick(rect: Rect?) {
        parentPresenter?.onResourceClick(
            ResourceClickEvent(rect = rect, feedItem = feedItem,
                name = feedItem.cellStyle.name
            )
        )
    }
}
