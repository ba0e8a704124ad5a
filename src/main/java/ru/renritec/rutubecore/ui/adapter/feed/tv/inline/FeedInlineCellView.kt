package ru.renritec.rutubecore.ui.adapter.feed.tv.inline

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.app.model.feeditems.InlineFeedItem

interface FeedInlineCellView : BaseResourceView {

    fun setItem(feedItem: InlineFeedItem)

}
