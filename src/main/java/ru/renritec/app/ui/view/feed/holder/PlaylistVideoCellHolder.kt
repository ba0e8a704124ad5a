package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.rutubecore.ui.adapter.feed.tv.playlistVideo.PlaylistVideoCellView

import ru.renritec.app.ui.view.PlaylistVideoView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import ru.renritec.app.model.feeditems.FeedItem

class PlaylistVideoCellHolder(view: View) : BaseResourceHolder(view), PlaylistVideoCellView {
    /**
     * The item view must be a PlaylistVideoView, or construction throws ClassCastException.
     */
    private val playlistVideoView = view as PlaylistVideoView
    override fun bind(feedItem: FeedItem) {
        playlistVideoView.setData(feedItem)
    }
}
