// The background playback manager's player listener (written from its caller): playback that starts again while the app is in the background and background playback is not allowed is paused.
package ru.renritec.player.plugin.renritec.backgroundplayback.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.Player

internal class BackgroundPlaybackPlayerListener(
    private val manager: RenritecBackgroundPlaybackManager,
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        val isInBackground = !ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        if (isPlaying && isInBackground && manager.isActive && !manager.isPlaybackAllowed()) {
            manager.player.pause()
        }
    }
}
