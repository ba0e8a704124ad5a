/*
 * Fills a live-schedule feed cell when its view attaches. Title and local time are pushed only
 * when present, and the play icon's visibility follows whether the item has a non-empty video URL.
 * An item that is not a LiveScheduleFeedItem gets only the base attach.
 */
package ru.renritec.app.ui.adapter.feed.liveschedule

import java.util.HashMap

import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.model.feeditems.LiveScheduleFeedItem
import ru.renritec.app.ui.adapter.feed.base.BaseResourcePresenter

class LiveSchedulePresenter(feedItem: FeedItem, instanceState: HashMap<String, *>?) : BaseResourcePresenter<LiveScheduleView>(feedItem, instanceState) {

    override fun onAttachView(view: LiveScheduleView) {
        super.onAttachView(view)

        val liveScheduleFeedItem = feedItem
        if (liveScheduleFeedItem is LiveScheduleFeedItem) {

//            region Page title

            val title = liveScheduleFeedItem.title
            if (title != null) {
                view.setTitle(title)
            }

//            endregion

//            region Time

            val time = liveScheduleFeedItem.timeLocal
            if (time != null) {
                view.setTime(time)
            }

//            endregion

            val videoUrl = liveScheduleFeedItem.video?.videoUrl
            // A missing video, a null URL or an empty URL all hide the play icon; for example ""
            // gives false.
            val videoUrlExists = videoUrl != null && videoUrl.isNotEmpty()

            view.setVisibilityImagePlay(videoUrlExists)
        }
    }
}
