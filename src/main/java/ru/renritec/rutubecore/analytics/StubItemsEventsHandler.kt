/*
 * Supplies an ItemsEventsHandler whose handlers for promo, video, non-video, source-link and
 * video-object clicks all have empty bodies, so every event passed to it is dropped. Each call
 * builds a new anonymous object, and no state is shared between them.
 */
package ru.renritec.rutubecore.analytics

import ru.renritec.common.showcase.ui.common.feed.ResourceClickInfo
import ru.renritec.rutubeplayer.model.RtVideo

internal fun StubItemsEventsHandler(): ItemsEventsHandler {
    return object : ItemsEventsHandler {
            override fun onPromoClick(videoId: String?, listName: String?) {
            }

            override fun onVideoItemClicked(
                videoId: String?,
                channelId: Int?,
                listId: String?,
                clickInfo: ResourceClickInfo?
            ) {
            }

            override fun onNotVideoItemClicked(clickInfo: ResourceClickInfo?) {
            }

            override fun onSourceUrlClick(sourceUrl: String) {
            }

            override fun onVideoClick(video: RtVideo, videoId: String?, authorId: Int?, channelId: Any?) {
            }

        }
}
