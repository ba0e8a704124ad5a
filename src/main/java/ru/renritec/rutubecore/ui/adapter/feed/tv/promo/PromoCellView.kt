package ru.renritec.rutubecore.ui.adapter.feed.tv.promo

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PromoCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
