/*
 * Base view model that adds itself to the provider's player as a listener when built and removes
 * itself in onCleared, so subclasses only override Player.Listener callbacks.
 */
package ru.renritec.player.core.ui

import androidx.media3.common.Player
import ru.renritec.player.core.PlaybackProvider

abstract class PlaybackComponentWithListenerViewModel(
    playbackProvider: PlaybackProvider,
) : PlaybackComponentViewModel(playbackProvider), Player.Listener {
    init {
        player.addListener(this)
    }

    override fun onCleared() {
        player.removeListener(this)
    }
}
