package ru.renritec.app.ui.view.feed.holder

import android.view.View

import ru.renritec.rutubecore.ui.adapter.feed.tv.playlist.PlaylistCellView

import ru.renritec.app.ui.view.PlaylistView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

import ru.renritec.app.model.feeditems.FeedItem

import playlist.PlaylistData

class PlaylistCellHolder(view: View) : BaseResourceHolder(view), PlaylistCellView {
    /**
     * The item view must be a PlaylistView, or construction throws ClassCastException.
     */
    private val playlistView = view as PlaylistView
    override fun bind(feedItem: FeedItem) {
        // Null flags default to false and a missing updatedAt to 0L, so PlaylistData always gets
        // non-null values.
        playlistView.setData(
            PlaylistData(
                id = feedItem.resource.id,
                author = feedItem.resource.author,
                thumbnailUrl = feedItem.resource.thumbnailUrl,
                videoCount = feedItem.resource.videoCount,
                videoCountIsApproximate = feedItem.resource.videoCountIsApproximate ?: false,
                updatedAt = feedItem.resource.updatedAt ?: 0L,
                resourceTitle = feedItem.resource.resourceTitle,
                resourceUrl = feedItem.resource.resourceUrl,
                showResourceTitle = feedItem.resource.showResourceTitle ?: false,
            )
        )
    }
}
