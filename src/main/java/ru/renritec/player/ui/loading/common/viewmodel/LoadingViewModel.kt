/*
 * Drives a loading indicator's visibility from the player's playback state. On each playback state
 * change, it writes the result of an overridable calculation into a flow that the subclass
 * supplies.
 */
package ru.renritec.player.ui.loading.common.viewmodel

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.core.PlaybackProvider
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel

abstract class LoadingViewModel(playbackProvider: PlaybackProvider) : PlaybackComponentWithListenerViewModel(playbackProvider) {

    abstract val visibilityStateInternal: MutableStateFlow<Boolean>

    override fun onPlaybackStateChanged(playbackState: Int) {
        updateVisibilityState()
    }

    open fun updateVisibilityState() {
        visibilityStateInternal.value = calculateVisibilityState()
    }

    /**
     * Only STATE_BUFFERING gives true. Idle, ended and every other state, such as ready, give
     * false.
     */
    open fun calculateVisibilityState(): Boolean {
        return when (player.playbackState) {
            Player.STATE_BUFFERING -> true
            Player.STATE_IDLE, Player.STATE_ENDED -> false
            else -> false
        }
    }
}
