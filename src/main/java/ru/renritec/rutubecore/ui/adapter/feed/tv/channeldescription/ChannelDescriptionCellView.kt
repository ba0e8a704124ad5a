/*
 * A TV channel description cell that is filled from one ChannelDescriptionFeedItem through setItem
 * and adds no other members.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.channeldescription

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.tv.ChannelDescriptionFeedItem

interface ChannelDescriptionCellView : BaseResourceView {

    fun setItem(feedItem: ChannelDescriptionFeedItem)

}
