package ru.renritec.rutubecore.ui.adapter.feed.tv.promobanner

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PromoBannerCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
