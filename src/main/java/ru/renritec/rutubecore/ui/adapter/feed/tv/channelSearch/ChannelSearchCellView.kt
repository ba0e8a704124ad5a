/*
 * A TV channel search cell that takes a whole ChannelSearchFeedItem in one setItem call.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.channelSearch

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.ChannelSearchFeedItem

interface ChannelSearchCellView : BaseResourceView {

    fun setItem(feedItem: ChannelSearchFeedItem)

}
