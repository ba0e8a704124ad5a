package ru.renritec.player.plugin.renritec.video.analytics

import kotlinx.coroutines.flow.Flow

/**
 * Video analytics of the mobile player as the player fragment uses them: the data of the shown
 * video (cleared when the fragment's view goes) and the events on which the fragment sends its
 * screen-closed event.
 */
interface VideoAnalyticsManager {

    /** The shown video's data, null while none is set. */
    var videoData: VideoData?

    /** Emits on each player analytics event. */
    val events: Flow<Unit>

    /** The analytics data of one video. */
    data class VideoData(
        val videoId: String,
    )

    companion object {
        /** The screen event's parameters for [videoData]. */
        fun buildParams(videoData: VideoData): Map<String, Any?> =
            mapOf("content_id" to videoData.videoId)
    }
}
