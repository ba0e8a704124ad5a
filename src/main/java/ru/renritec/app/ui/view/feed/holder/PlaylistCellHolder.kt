package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.rutubecore.ui.adapter.feed.tv.playlist.PlaylistCellView

import ru.renritec.app.ui.view.PlaylistView
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem

import unnamed.Playlist

class PlaylistCellHolder(view: View) : BaseResourceHolder(view), PlaylistCellView {
    /**
     * The item view must be a PlaylistView, or construction throws ClassCastException.
     */
    private val playlistView = view as PlaylistView
    override fun setItem(feedItem: DefaultFeedItem) {
        // Null flags default to false and a missing count to 0L, so Playlist always gets
        // non-null values.
        playlistView.setData(
            Playlist(
                id = feedItem.resource.id,
                title = feedItem.resource.title,
                author = feedItem.resource.author,
                createdTs = feedItem.resource.createdTs,
                isOfficial = feedItem.resource.isOfficial ?: false,
                videosCount = feedItem.resource.videosCount ?: 0L,
                thumbnailUrl = feedItem.resource.thumbnailImageUrl,
                lastModifiedTs = feedItem.resource.lastModifiedTs,
                kindSignForUser = feedItem.resource.kindSignForUser ?: false,
            )
        )
    }
}
