/*
 * Feeds chapter markers and timeline preview settings for the current video into the player
 * controller. The caller sets description params, which start a background chapter parse. On each
 * timeline change the thumbnail helper calls updatePlaybackImageProcessing, which sets the preview
 * URL and, if the description had no duration, reparses with the player's duration. Results arrive
 * on worker threads and are posted to the main looper before the controller is touched.
 */
package ru.renritec.app.manager.videochapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.tv.feature.legacyplayer.ui.view.playback.PlaybackImgHelperContract
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController

class TvVideoChaptersManager(
        appContext: Context,
        private val imgHelper: PlaybackImgHelperContract,
        val controller: RenritecPlayerController,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val videoChaptersHelper = TvVideoChaptersProcessingHelper(appContext)
    private val videoThumbnailHelper = TvVideoThumbnailSourceHelper(controller) { videoHash: String, url: String? ->
        updatePlaybackImageProcessing(videoHash, url)
    }
    private var params: VideoDescriptionParams? = null

    fun setVideoDescriptionParams(params: VideoDescriptionParams?) {
        if (params == null) {
            this.params = null
            return
        }
        val videoHash = params.video.videoHash
        // Params are replaced only when the video hash changes, so a new object for the same hash
        // is not stored, although chapters are still reparsed from its description.
        if (videoHash != this.params?.video?.videoHash) {
            this.params = params
        }
        val description = params.videoDescriptionResponse?.fullDescription ?: ""
        // A missing duration becomes 0, and then every timecode after the first marker fails the
        // duration check, so no chapters are built until the player's duration is known.
        val duration = params.videoDescriptionResponse?.duration ?: 0
        videoChaptersHelper.processChaptersAsync(description, duration.toLong(), videoHash) { info ->
            handler.post {
                controller.setVideoChapters(info)
            }
        }
    }

    fun updatePlaybackImageProcessing(videoHash: String, url: String?) {
        // Callbacks for any video other than the stored one are ignored.
        if (videoHash == params?.video?.videoHash) {
            handler.post {
                // params is read when the post runs, not when it is queued; only a video whose
                // live type is NONE gets the preview URL, otherwise null is passed.
                val activeUrl = if (RtVideoLiveType.NONE == params?.video?.rtVideoLiveType) url else null
                // Adapts the app-side image helper to the player module's own contract type.
                controller.setVideoTimelinePreviewParams(activeUrl, object : ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract {
                    override fun loadImageToViewSwitcher(url: String, secsRounded: Int, switcher: android.widget.ViewSwitcher) =
                        imgHelper.loadImageToViewSwitcher(url, secsRounded, switcher)
                })
            }
            val duration = params?.videoDescriptionResponse?.duration ?: 0
            if (duration == 0 && (videoThumbnailHelper.getDuration(videoHash) ?: 0L) > 0L) {
                val description = params?.videoDescriptionResponse?.fullDescription ?: ""
                val durationSeconds = videoThumbnailHelper.getDuration(videoHash) ?: error("getDuration is null")
                videoChaptersHelper.processChaptersAsync(description, durationSeconds, videoHash) { info ->
                    handler.post {
                        controller.setVideoChapters(info)
                    }
                }
            }
        }
    }
}
