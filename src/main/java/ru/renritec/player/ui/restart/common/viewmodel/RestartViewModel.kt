/*
 * Shows a restart button whenever the player is buffering, ready or ended. A click seeks to the
 * start and plays.
 */
package ru.renritec.player.ui.restart.common.viewmodel

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

abstract class RestartViewModel(playbackProvider: PlaybackProvider) :
    PlaybackComponentWithListenerViewModel(playbackProvider) {

    /**
     * The flow is seeded from the player's state during construction, so it holds a correct value
     * before any callback fires.
     */
    private val _buttonVisibilityState =
        MutableStateFlow(calculateVisibilityState())
    val buttonVisibilityState = _buttonVisibilityState.asStateFlow()

    override fun onPlaybackStateChanged(playbackState: Int) {
        _buttonVisibilityState.value = calculateVisibilityState()
    }

    private fun calculateVisibilityState(): Boolean {
        return when (player.playbackState) {
            Player.STATE_IDLE -> {
                false
            }

            Player.STATE_BUFFERING, Player.STATE_READY, Player.STATE_ENDED -> {
                true
            }

            else -> {
                false
            }
        }
    }

    open fun onClick() {
        // Seeks the current item to position 0 before calling play, so a finished or paused item
        // starts over.
        player.seekTo(0)
        player.play()
    }
}
