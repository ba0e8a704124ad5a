package ru.renritec.rutubecore.analytics

import ru.renritec.common.showcase.ui.common.feed.ResourceClickInfo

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
}
