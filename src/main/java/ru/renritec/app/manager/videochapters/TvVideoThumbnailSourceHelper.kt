/*
 * Registers a timeline listener once, at construction. On each timeline change it caches the
 * player's current playback info under the video hash and passes the lowest-quality stream URL to
 * the callback. getDuration reads the cached duration in whole seconds.
 */
package ru.renritec.app.manager.videochapters

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import ru.renritec.rutubeplayer.model.VideoPlaybackInfo
import ru.renritec.rutubeplayer.player.controller.IPlayerEmptyListener
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController

class TvVideoThumbnailSourceHelper(
        val controller: RenritecPlayerController,
        val callback: (String, String?) -> Unit
) {

    private val mapOfInfo: MutableMap<String, VideoPlaybackInfo> = ConcurrentHashMap()

    init {
        controller.addListener(object : IPlayerEmptyListener() {
            override fun onTimelineChanged(duration: Long, bitrate: Int, bitrates: List<Int>?, edge: String, dive: String) {
                super.onTimelineChanged(duration, bitrate, bitrates, edge, dive)
                updatePlaybackImageProcessing()
            }
        })
    }

    /**
     * Returns null until a timeline change has cached info for that hash; milliseconds are
     * truncated, so 125500 ms gives 125.
     */
    fun getDuration(videoHash: String): Long? = mapOfInfo[videoHash]?.let { TimeUnit.MILLISECONDS.toSeconds(it.durationMs) }

    fun updatePlaybackImageProcessing() {
        // Nothing is cached or reported while the controller has no video.
        controller.video?.let {
            val info = controller.getCurrentPlayInfo()
            mapOfInfo[it.videoHash] = info
            callback.invoke(it.videoHash, info.lowestQualityUrl)
        }
    }

}
