package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.app.ui.view.PlaylistVideoView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import unnamed.ResourceFeedItem

import playlist.PlaylistVideoItem

// On the TV feed adapter's holder base (as VideoCellHolder), which binds its cells' presenters; the row's items are ResourceFeedItems.
class PlaylistVideoCellHolder(view: View) : BaseResourceHolder(view) {
    /**
     * The item view must be a PlaylistVideoView, or construction throws ClassCastException.
     */
    private val playlistVideoView = view as PlaylistVideoView
    fun setItem(feedItem: ResourceFeedItem) {
        playlistVideoView.setData(PlaylistVideoItem(feedItem.resource, feedItem.feedSource, feedItem.cellStyle, feedItem.product ?: 0))
    }
}
