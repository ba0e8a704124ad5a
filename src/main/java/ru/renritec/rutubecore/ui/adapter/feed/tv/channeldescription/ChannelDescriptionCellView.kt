package ru.renritec.rutubecore.ui.adapter.feed.tv.channeldescription

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.ChannelDescriptionFeedItem

interface ChannelDescriptionCellView : BaseResourceView {

    fun setItem(feedItem: ChannelDescriptionFeedItem)

}
