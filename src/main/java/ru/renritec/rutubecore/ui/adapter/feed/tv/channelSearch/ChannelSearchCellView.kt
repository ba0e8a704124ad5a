package ru.renritec.rutubecore.ui.adapter.feed.tv.channelSearch

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.ChannelSearchFeedItem

interface ChannelSearchCellView : BaseResourceView {

    fun setItem(feedItem: ChannelSearchFeedItem)

}
