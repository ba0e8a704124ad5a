package ru.renritec.rutubecore.ui.adapter.feed.tv.playlistVideo

import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PlaylistVideoCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)
}
