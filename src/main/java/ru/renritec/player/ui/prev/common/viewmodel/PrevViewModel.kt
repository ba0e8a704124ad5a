/*
 * Drives a "previous" button from player events, mirroring the next-button logic but keyed on
 * whether a previous item exists. Timeline changes and item transitions recompute the button mode,
 * and playback-state changes recompute visibility. onClick dispatches on the cached mode to
 * handlers that do nothing unless overridden.
 */
package ru.renritec.player.ui.prev.common.viewmodel

import ru.renritec.player.core.PlaybackProvider

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline

import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

abstract class PrevViewModel(playbackProvider: PlaybackProvider) : PlaybackComponentWithListenerViewModel(playbackProvider) {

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

    /**
     * Defaults are empty, so a subclass that does not override these gets a button that reacts to
     * no click.
     */
    open fun processClickEvent() = Unit
    open fun processRewindEvent() = Unit

    /**
     * The single-item check wins first, giving Rewind. Example: three items on the last one has a
     * previous item, so TrackSwitch; on the first one it has only a next item, so Disabled; an
     * empty playlist gives Rewind.
     */
    open fun calculateButtonState(): ButtonState = when {
        player.mediaItemCount == 1 -> ButtonState.Rewind
        player.hasPreviousMediaItem() -> ButtonState.TrackSwitch
        !player.hasNextMediaItem() && !player.hasPreviousMediaItem() -> ButtonState.Rewind
        else -> ButtonState.Disabled
    }

    /**
     * Hidden only in IDLE or an unlisted state; buffering, ready and ended all show it.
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
     * Uses the last published mode, not a fresh query of the player.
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
