package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.app.ui.view.PlaylistView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import ru.renritec.app.model.feeditems.DefaultFeedItem

import unnamed.Playlist

// On the TV feed adapter's holder base (as VideoCellHolder), which binds its cells' presenters; the rows' items are the app's DefaultFeedItems.
class PlaylistCellHolder(view: View) : BaseResourceHolder(view) {
    /**
     * The item view must be a PlaylistView, or construction throws ClassCastException.
     */
    private val playlistView = view as PlaylistView
    fun setItem(feedItem: DefaultFeedItem) {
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
