package ru.renritec.rutubecore.ui.adapter.feed.tv.header

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.app.model.feeditems.DecoratorFeedItem

interface HeaderHistoryCellView : BaseResourceView {

    fun setItem(feedItem: DecoratorFeedItem)

}
