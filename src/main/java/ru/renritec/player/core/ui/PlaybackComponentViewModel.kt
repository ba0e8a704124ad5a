/*
 * Base view model that reads the player from a PlaybackProvider once, at construction, and exposes
 * both to subclasses.
 */
package ru.renritec.player.core.ui

import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import ru.renritec.player.core.PlaybackProvider

abstract class PlaybackComponentViewModel(
    provider: PlaybackProvider,
) : ViewModel() {
    val player: Player = provider.player
    val playbackProvider: PlaybackProvider = provider
}
