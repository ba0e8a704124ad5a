/*
 * Builds the preview shown while the user drags the timebar thumb: subclasses supply the image
 * URL, time text, title text and the state flows, and onTimebarStateChanged combines them into one
 * PreviewState on each drag update. The URL is recomputed only after the thumb has moved more than
 * pixelOffsetToReloadPreview pixels, while time and title are refreshed on every update. Releasing
 * the thumb or changing the media item resets the state to empty, and playback state changes
 * recompute visibility.
 */
package ru.renritec.player.ui.timebar.preview.common

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo
import kotlin.math.abs

abstract class TimebarPreviewViewModel(
    playbackProvider: PlaybackProvider,
    private val pixelOffsetToReloadPreview: Int = 10
) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    abstract fun calculatePreviewUrl(stateInfo: TimebarStateInfo): String?
    abstract fun calculatePreviewTime(stateInfo: TimebarStateInfo): String?
    abstract fun calculatePreviewTitle(stateInfo: TimebarStateInfo): String?

    abstract val internalPreviewState: MutableStateFlow<PreviewState>
    abstract val previewState: StateFlow<PreviewState>
    abstract val internalPreviewVisibilityState: MutableStateFlow<Boolean>
    abstract val previewVisibilityState: StateFlow<Boolean>

    /**
     * Last thumb position, in whole pixels, at which the URL was computed; -1 means none since the
     * last reset, which forces the next drag update to compute a URL.
     */
    private var lastPreviewPosition: Int = -1

    val emptyPreviewState = PreviewState()

    open fun onTimebarStateChanged(stateInfo: TimebarStateInfo) {
        // on thumb released we clear preview
        if (!stateInfo.isDragging) {
            lastPreviewPosition = -1
            internalPreviewState.value = emptyPreviewState
            return
        }

        val position = stateInfo.thumbPosition.toInt()

        // With the default threshold of 10 and a last position of 100, a position of 108 or 110
        // keeps the old URL, while 111 reloads and stores 111 as the new anchor.
        val isReloadRequired =
            lastPreviewPosition == -1 ||
                abs(position - lastPreviewPosition) > pixelOffsetToReloadPreview

        if (isReloadRequired) {
            lastPreviewPosition = position
        }

        internalPreviewState.value = PreviewState(
            timebarStateInfo = stateInfo,
            previewUrl = if (isReloadRequired) {
                calculatePreviewUrl(stateInfo)
            } else {
                // Reuses the URL already in the state, so small thumb moves do not trigger a new
                // image load.
                internalPreviewState.value.previewUrl
            },
            previewTime = calculatePreviewTime(stateInfo),
            previewTitle = calculatePreviewTitle(stateInfo)
        )
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        lastPreviewPosition = -1
        internalPreviewState.value = emptyPreviewState
    }

    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        internalPreviewVisibilityState.value = calculateVisibilityState()
    }

    open fun calculateVisibilityState(): Boolean {
        return player.playbackState.let {
            // The preview is visible in the buffering, ready and ended states, and hidden in the
            // idle state.
            it == Player.STATE_BUFFERING || it == Player.STATE_READY || it == Player.STATE_ENDED
        }
    }

    companion object {}

    data class PreviewState(
        val previewUrl: String? = null,
        val previewTime: String? = null,
        val previewTitle: String? = null,
        val timebarStateInfo: TimebarStateInfo? = null
    )
}
