/*
 * A TV inline cell that is filled from one InlineFeedItem through its only method, setItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.inline

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.app.model.feeditems.InlineFeedItem

interface FeedInlineCellView : BaseResourceView {

    fun setItem(feedItem: InlineFeedItem)

}
