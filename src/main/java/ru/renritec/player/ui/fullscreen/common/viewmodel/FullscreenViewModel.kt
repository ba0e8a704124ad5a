/*
 * Base view model for a fullscreen button that listens to the player. On each playback-state
 * change, it recomputes visibility from corePlayer.playbackState and writes the result to the
 * subclass's flow, if one is provided.
 */
package ru.renritec.player.ui.fullscreen.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.core.player.CorePlayer

internal abstract class FullscreenViewModel(
    private var corePlayer: CorePlayer,
) : ViewModel(), Player.Listener {

    protected abstract val buttonStateInternal: MutableStateFlow<FullscreenButtonState>?
    protected abstract val buttonVisibilityStateInternal: MutableStateFlow<Boolean>?

    sealed class FullscreenButtonState

    protected fun calculateVisibilityState(): Boolean {
        // The button shows while buffering, ready or ended, and stays hidden when idle or for any
        // other state value.
        return when (corePlayer.playbackState) {
            Player.STATE_IDLE -> false
            Player.STATE_BUFFERING -> true
            Player.STATE_READY -> true
            Player.STATE_ENDED -> true
            else -> false
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        buttonVisibilityStateInternal?.value = calculateVisibilityState()
    }

    fun onClicked() {
        val currentValue = buttonStateInternal?.value
    }
}
