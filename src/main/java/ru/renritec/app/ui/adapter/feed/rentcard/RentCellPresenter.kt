/*
 * Fills a rent card view from a feed item's resource when the view is attached. It sets the title,
 * picture and age label, then either a remaining watch time or a start time plus a watch window.
 * Items that are not DefaultFeedItem leave the view untouched.
 */
package ru.renritec.app.ui.adapter.feed.rentcard

import java.util.HashMap

import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.app.utils.TimeFormatter

class RentCellPresenter(
    feedItem: FeedItem,
    instanceState: HashMap<String, *>?
) : BaseResourcePresenter<RentCellView>(feedItem, instanceState) {

    override fun onAttachView(view: RentCellView) {
        val item = feedItem

        if (item !is DefaultFeedItem) return
        val resource = item.resource

        view.setTitle(resource.authorName)
        view.setImageUrl(resource.videoPicture)
        view.setAgeInfo(resource.age ?: "")

        val watchTtl = resource.watch_ttl
        val purchaseTtl = resource.purchase_ttl
        val timeToWatch = resource.pack_offer?.time_to_watch

        // A positive watch_ttl wins and only sets the finish time. Otherwise both purchase_ttl and
        // time_to_watch must be present, or nothing more is shown. For example, 3600 and 120
        // format a start from 3600 and a finish from 7200.
        if (watchTtl != null && watchTtl > 0L) {
            view.setToFinishTime(TimeFormatter.format(watchTtl))
        } else {
            if (purchaseTtl == null || timeToWatch == null) {
                return
            }
            view.setToStartTime(TimeFormatter.format(purchaseTtl))
            // time_to_watch is given in minutes
            view.setToFinishTime(TimeFormatter.format(timeToWatch * 60))
        }
    }
}
