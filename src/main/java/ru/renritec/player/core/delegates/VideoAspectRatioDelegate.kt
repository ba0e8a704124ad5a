/*
 * Publishes the attached player's display aspect ratio as a StateFlow, which is 0 when the ratio
 * is unknown or no player is attached.
 */
package ru.renritec.player.core.delegates

import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VideoAspectRatioDelegate : PlayerDelegate() {

    private val videoAspectRatio = MutableStateFlow(0f)

    val aspectRatioAsStateFlow: StateFlow<Float> get() {
        return videoAspectRatio.asStateFlow()
    }

    override fun onAttached(player: Player) {
        updateAspectRatio(player.videoSize)
    }

    override fun onDetached(player: Player) {
        reset()
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        updateAspectRatio(videoSize)
    }

    fun updateAspectRatio(videoSize: VideoSize) {
        // UNKNOWN is skipped, which keeps the last ratio instead of resetting it to 0.
        if (videoSize == VideoSize.UNKNOWN) {
            return
        }
        videoAspectRatio.value = if (videoSize.height > 0 && videoSize.width > 0) {
            // Pixel aspect is included: 1440x1080 with a pixelWidthHeightRatio of 4/3 gives
            // 1440*1.333/1080 ≈ 1.78.
            videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height
        } else {
            // Zero or negative dimensions publish 0 instead of dividing by zero.
            0f
        }
    }

    private fun reset() {
        videoAspectRatio.value = 0f
    }
}
