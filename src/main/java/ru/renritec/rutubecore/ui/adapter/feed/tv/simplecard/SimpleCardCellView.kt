package ru.renritec.rutubecore.ui.adapter.feed.tv.simplecard

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.common.showcase.ui.common.feed.model.DefaultFeedItem

interface SimpleCardCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)

}
