/*
 * A TV playlist video cell that takes a DefaultFeedItem in setItem and has no other members.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tv.playlistVideo

import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceView
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

interface PlaylistVideoCellView : BaseResourceView {

    fun setItem(feedItem: DefaultFeedItem)
}
