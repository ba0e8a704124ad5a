/*
 * Presenter for the show-more cell: a click forwards its feed item, the optional rect and the
 * cell-style name to the parent presenter.
 */
package ru.renritec.app.ui.adapter.feed.title

import android.graphics.Rect

import ru.renritec.app.model.ResourceClickInfo
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class ShowMorePresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) : BaseResourcePresenter<ShowMoreView>(feedItem, instanceState) {
    override fun onClick(rect: Rect?) {
        // Nothing happens when no parent presenter is set.
        parentPresenter?.onResourceClick(ResourceClickInfo(rect, feedItem, feedItem.cellStyle.name))
    }
}
