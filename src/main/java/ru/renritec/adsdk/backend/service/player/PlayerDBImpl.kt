/*
 * One MutableStateFlow backs both views, so setPlayer writes reach every collector of player.
 */
package ru.renritec.adsdk.backend.service.player

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class PlayerDBImpl : PlayerDB, PlayerDBMutable {

    private val _player: MutableStateFlow<ExoPlayer?> = MutableStateFlow(null)
    override val player: StateFlow<ExoPlayer?> = _player.asStateFlow()

    /**
     * Passing null clears the player, and setting an equal value again emits nothing because
     * StateFlow skips equal values.
     */
    override fun setPlayer(player: ExoPlayer?) {
        _player.value = player
    }
}
