/*
 * Supplies the player playlist controller with parsed chapters and timeline preview thumbnails for
 * the video currently described. setVideoDescriptionParams records that video and starts chapter
 * parsing from its description and duration. Each result is sent to the controller's
 * chaptersChannel from a coroutine in managerScope. Preview image data arrives from the thumbnail
 * helper through updatePlaybackImageProcessing and is applied only when it matches the current
 * video; there, a thumbnail-side duration can trigger a second parse. Switching to another video
 * cancels coroutines still pending in managerScope.
 */
package ru.renritec.rutubecore.manager.videochapters

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import ru.renritec.app.ui.fragment.video.VideoDescriptionParams
import ru.renritec.rutubeapi.network.request.video.RtVideoLiveType
import ru.renritec.tv.feature.legacyplayer.model.RtChaptersInfo
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerPlaylistController
import ru.renritec.rutubeplayer.service.PlayerServiceImgHelperContract
import ru.renritec.rutubeplayer.ui.view.playback.PlaybackImgHelperContract

class VideoChaptersManager(
    appContext: Context,
    private val imgHelper: PlayerServiceImgHelperContract,
    private val controller: RenritecPlayerPlaylistController,
) {

    private var params: VideoDescriptionParams? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope; Main.immediate runs a
     * launch at once when already on the main thread.
     */
    private val managerScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val videoChaptersHelper: VideoChaptersProcessingHelper =
        VideoChaptersProcessingHelper(appContext)
    private val videoThumbnailHelper = VideoThumbnailSourceHelper(
        controller = controller,
        playbackImageListener = this::updatePlaybackImageProcessing
    )

    fun setVideoDescriptionParams(params: VideoDescriptionParams?) {
        // Null only clears the stored params and returns; coroutines already launched are left
        // running.
        if (params == null) {
            this.params = null
            return
        }
        // With the same hash, the old params object is kept, yet chapters are still reprocessed
        // below with the new description.
        if (params.video.videoHash != this.params?.video?.videoHash) {
            this.params = params
            managerScope.coroutineContext.cancelChildren()
        }

        // A missing description becomes empty text and a missing duration becomes 0.
        videoChaptersHelper.processChaptersAsync(
            descriptionText = params.videoDescriptionResponse?.fullDescription ?: "",
            duration = (params.videoDescriptionResponse?.duration ?: 0).toLong(),
            videoHash = params.video.videoHash,
            listener = this::setControllersChapters
        )
    }

    private fun setControllersChapters(chaptersInfo: RtChaptersInfo) {
        managerScope.launch {
            controller.chaptersChannel.send(element = chaptersInfo)
        }
    }

    fun getDescriptionMap(videoHash: String): Map<String, Pair<Long, String>>? {
        return videoChaptersHelper.getDescriptionMap(videoHash = videoHash)
    }

    fun getChaptersInfo(videoHash: String): RtChaptersInfo? {
        return videoChaptersHelper.getChaptersInfo(videoHash)
    }

    fun getThumbnailImageUrl(videoHash: String): String {
        return videoThumbnailHelper.getThumbnailImageUrl(videoHash) ?: ""
    }

    private fun updatePlaybackImageProcessing(playbackImageData: PlaybackImageData) {
        // Drops callbacks for any video other than the current one, including every callback while
        // params is null.
        if (playbackImageData.videoHash != this.params?.video?.videoHash) {
            return
        }
        managerScope.launch {
            controller.setVideoTimelinePreviewParams(
                playbackThumbnailUrl = if (RtVideoLiveType.NONE == params?.video?.rtVideoLiveType) {
                    playbackImageData.url
                } else {
                    null
                },
                playbackImgManager = imgHelper as? PlaybackImgHelperContract
            )

            // When the description gave no duration but the thumbnail source reports one, chapters
            // are parsed again with it; for example, a description duration of 0 and a thumbnail
            // duration of 600 reparse with 600.
            if ((params?.videoDescriptionResponse?.duration == null || params?.videoDescriptionResponse?.duration == 0) && videoThumbnailHelper.getDuration(
                    playbackImageData.videoHash
                ) > 0
            ) {
                managerScope.coroutineContext.cancelChildren()
                videoChaptersHelper.processChaptersAsync(
                    descriptionText = params?.videoDescriptionResponse?.fullDescription ?: "",
                    duration = videoThumbnailHelper.getDuration(playbackImageData.videoHash),
                    videoHash = playbackImageData.videoHash,
                    listener = this::setControllersChapters
                )
            }
        }
    }

    class PlaybackImageData(val videoHash: String, val url: String?)
}
