package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.rutubecore.ui.adapter.feed.tv.playlistVideo.PlaylistVideoCellView

import ru.renritec.app.ui.view.PlaylistVideoView
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

import playlist.PlaylistVideoItem

class PlaylistVideoCellHolder(view: View) : BaseResourceHolder(view), PlaylistVideoCellView {
    /**
     * The item view must be a PlaylistVideoView, or construction throws ClassCastException.
     */
    private val playlistVideoView = view as PlaylistVideoView
    override fun setItem(feedItem: DefaultFeedItem) {
        playlistVideoView.setData(PlaylistVideoItem(feedItem.resource, feedItem.feedSource, feedItem.cellStyle, feedItem.product ?: 0))
    }
}
