/*
 * Mirrors the player's playing status and the play/pause button's visibility into flows that
 * subclasses supply. Both are recomputed from the player on its callbacks, after the inherited
 * handling runs. A click reads the cached status to choose between play and pause.
 */
package ru.renritec.player.ui.playpause.common.viewmodel

import androidx.media3.common.Player

import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

abstract class PlayPauseViewModel(
    playbackProvider: PlaybackProvider,
) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    sealed class PlayingState {
        object Playing : PlayingState()
        object Paused : PlayingState()
    }

    abstract val internalPlayingState: MutableStateFlow<PlayingState>
    abstract val internalButtonVisibilityState: MutableStateFlow<Boolean>

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // Reads player.isPlaying rather than the callback argument, so an override of
        // calculatePlayingState decides the result.
        internalPlayingState.value = calculatePlayingState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        internalPlayingState.value = calculatePlayingState()
        // A playback-state change can alter both values, so both are refreshed here, while an
        // isPlaying change refreshes only the playing status.
        internalButtonVisibilityState.value = calculateVisibilityState()
    }

    /**
     * Unlike the next and previous buttons, this one is also hidden while buffering; it shows only
     * in READY or ENDED.
     */
    open fun calculateVisibilityState(): Boolean = when (player.playbackState) {
        Player.STATE_BUFFERING,
        Player.STATE_IDLE,
        -> false

        Player.STATE_READY,
        Player.STATE_ENDED,
        -> true

        else -> false
    }

    open fun calculatePlayingState(): PlayingState = when (player.isPlaying) {
        true -> PlayingState.Playing
        false -> PlayingState.Paused
    }

    /**
     * Paused maps to play and Playing to pause, so the button toggles based on the last published
     * status.
     */
    open fun onClick() {
        when (internalPlayingState.value) {
            PlayingState.Paused -> onPlayClicked()
            PlayingState.Playing -> onPauseClicked()
        }
    }

    open fun onPlayClicked() {
        player.play()
    }

    open fun onPauseClicked() {
        player.pause()
    }

}
