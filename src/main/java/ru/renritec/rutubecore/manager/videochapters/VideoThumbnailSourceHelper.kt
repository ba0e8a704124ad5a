/*
 * Stores the last playback info seen for each video hash and answers thumbnail URL and
 * scaled-duration lookups from it. The store is fed by a timeline-change listener registered on
 * the playlist controller at construction. On each change, the controller's current info is saved
 * under the current video's hash and then reported through the callback. A hash only becomes known
 * after its video has raised a timeline change.
 */
package ru.renritec.rutubecore.manager.videochapters

import java.util.concurrent.ConcurrentHashMap
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController

internal class VideoThumbnailSourceHelper(
    private val controller: RenritecPlayerPlaylistController,
    private val callback: (VideoChaptersManager.PlaybackImageData) -> Unit,
) {

    /**
     * Keyed by video hash; entries are added or replaced but never removed, so a hash keeps its
     * latest info.
     */
    private val mapOfInfo: MutableMap<String, VideoPlaybackInfo> = ConcurrentHashMap()

    init {
        controller.enableNewTimelineBehavior(true)
        controller.addListener(object : IPlayerEmptyListener {
            override fun onTimelineChanged(
                duration: Long,
                bitrate: Int,
                bitrates: MutableList<Int>?,
                edge: String,
                dive: String,
            ) {
                // Each timeline change re-reads the controller's current state rather than using
                // the listener's arguments.
                updatePlaybackImageProcessing()
            }
        })
    }

    fun getThumbnailImageUrl(videoHash: String): String? {
        val info = mapOfInfo[videoHash]
        return info?.lowestQualityUrl
    }

    fun getDuration(videoHash: String): Long {
        val info = mapOfInfo[videoHash]
        // Scales the real duration down, e.g. 3,600,000 ms × 0.0001 gives 360; an unknown hash
        // yields 0.
        return info?.let { (it.durationMs.toFloat() * THUMBNAIL_TIMELINE_SPEED).toLong() } ?: 0L
    }

    private fun updatePlaybackImageProcessing() {
        // If either info or video is missing, nothing is stored and the callback is not called.
        val playbackInfo: VideoPlaybackInfo = controller.currentPlayInfo ?: return
        val currentVideo: RtVideo = controller.video ?: return
        // Stored before the callback fires, so lookups made from inside the callback already see
        // this entry.
        mapOfInfo[currentVideo.videoHash] = playbackInfo

        callback(
            VideoChaptersManager.PlaybackImageData(
                videoId = currentVideo.videoHash,
                timelineLink = playbackInfo.lowestQualityUrl,
            )
        )
    }

    companion object {
        private const val THUMBNAIL_TIMELINE_SPEED = 0.0001
    }
}
