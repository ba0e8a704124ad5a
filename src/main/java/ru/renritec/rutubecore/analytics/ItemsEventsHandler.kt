package ru.renritec.rutubecore.analytics

import ru.renritec.common.showcase.ui.common.feed.ResourceClickInfo
import ru.renritec.rutubeplayer.model.RtVideo

interface ItemsEventsHandler {
    /**
     * Every argument is nullable, so implementations must handle a click with any of them missing.
     */
    fun onVideoItemClicked(
        videoId: String?,
        channelId: Int?,
        listId: String?,
        info: ResourceClickInfo?,
    )

    fun onPromoClick(
        name: String?,
        id: String?,
    )

    fun onNotVideoItemClicked(info: ResourceClickInfo?)

    /** A click on an item that opens no video: the link of the item's source. */
    fun onSourceUrlClick(sourceUrl: String)

    /**
     * A click that opens a video: the video, its id as the item's link gives it, its author's id and
     * the channel's id (the id the link names, or the source's numeric id).
     */
    fun onVideoClick(
        video: RtVideo,
        videoId: String?,
        authorId: Int?,
        channelId: Any?,
    )
}
