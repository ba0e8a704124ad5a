package ru.renritec.rutubecore.ui.adapter.feed.channelInfo

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface ChannelInfoView : BaseResourceView {
    /**
     * Binds a whole DefaultFeedItem at once rather than field by field.
     */
    fun setItem(item: DefaultFeedItem)
}
