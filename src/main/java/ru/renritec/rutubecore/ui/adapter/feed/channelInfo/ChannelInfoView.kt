/*
 * Contract for a channel info cell that, like the catalog cell, takes one DefaultFeedItem.
 */
package ru.renritec.rutubecore.ui.adapter.feed.channelInfo

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface ChannelInfoView : BaseResourceView {
    fun setItem(item: DefaultFeedItem)
}
