/*
 * Presenter that links a FeedItem to a LiveScheduleView through BaseResourcePresenter. The row's
 * progress styling is done by LiveScheduleViewHolder.applyProgress.
 */
package ru.renritec.rutubecore.ui.adapter.feed.liveschedule

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.adapter.feed.liveschedule.LiveScheduleView

class LiveSchedulePresenter(feedItem: FeedItem) : BaseResourcePresenter<LiveScheduleView>(feedItem) {

    val lazyValue: Lazy<String> = lazy { LiveSchedulePresenter::class.java.simpleName }

    override fun onAttachView(view: LiveScheduleView) {
        val data = feedItem
    }

}
