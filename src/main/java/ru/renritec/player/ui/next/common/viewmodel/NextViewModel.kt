/*
 * Drives a "next" button from player events: it keeps a visibility flag and a button mode in flows
 * that subclasses supply. Timeline changes and item transitions recompute the mode, and
 * playback-state changes recompute visibility. onClick reads the last published mode and hands off
 * to the subclass's track-switch or rewind handler.
 */
package ru.renritec.player.ui.next.common.viewmodel

import ru.renritec.player.core.PlaybackProvider

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline

import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

abstract class NextViewModel(playbackProvider: PlaybackProvider) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    abstract val buttonVisibilityStateInternal: MutableStateFlow<Boolean>
    abstract val buttonStateInternal: MutableStateFlow<ButtonState>

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        updateButtonState()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        updateButtonState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        updateVisibilityState()
    }

    open fun updateVisibilityState() {
        buttonVisibilityStateInternal.value = calculateVisibilityState()
    }

    open fun updateButtonState() {
        buttonStateInternal.value = calculateButtonState()
    }

    abstract fun processClickEvent()
    abstract fun processRewindEvent()

    /**
     * The single-item check comes first, so one item is always Rewind even if the player reports a
     * next item. Example: three items on the last one means no next but a previous, so Disabled.
     * An empty playlist has neither, so Rewind.
     */
    open fun calculateButtonState(): ButtonState = when {
        player.mediaItemCount == 1 -> ButtonState.Rewind
        player.hasNextMediaItem() -> ButtonState.TrackSwitch
        !player.hasNextMediaItem() && !player.hasPreviousMediaItem() -> ButtonState.Rewind
        else -> ButtonState.Disabled
    }

    /**
     * Only IDLE, or a state not listed, hides the button; buffering keeps it shown.
     */
    open fun calculateVisibilityState(): Boolean {
        return when (player.playbackState) {
            Player.STATE_BUFFERING,
            Player.STATE_READY,
            Player.STATE_ENDED,
            -> true

            Player.STATE_IDLE -> false
            else -> false
        }
    }

    /**
     * Dispatches on the cached mode rather than querying the player again, so it acts on whatever
     * the last timeline or transition callback published.
     */
    fun onClick() = when (buttonStateInternal.value) {
        ButtonState.TrackSwitch -> processClickEvent()
        ButtonState.Rewind -> processRewindEvent()
        ButtonState.Disabled -> Unit
    }

    sealed class ButtonState {
        object TrackSwitch : ButtonState()
        object Rewind : ButtonState()
        object Disabled : ButtonState()
    }

}
