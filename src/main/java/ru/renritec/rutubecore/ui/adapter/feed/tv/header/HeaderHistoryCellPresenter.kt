/*
 * When the view attaches, sets a history header's title to the item's date text, or to the channel
 * history string if that text is empty.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.header

import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourcePresenter

class HeaderHistoryCellPresenter(feedItem: FeedItem) : BaseResourcePresenter<TvResourceView>(feedItem) {
    override fun onAttachView(view: TvResourceView) {
        val dateHistoryFeedItem = feedItem as? HeaderHistoryFeedItem ?: return

        // Only an empty date falls back. For example, "" shows the channel history title, while
        // any non-empty date is shown as it is.
        val title = dateHistoryFeedItem.dateHistory.ifEmpty {
            view.parent?.context?.getString(R.string.channel_history_title).orEmpty()
        }
        view.setTitle(title)
    }
}
