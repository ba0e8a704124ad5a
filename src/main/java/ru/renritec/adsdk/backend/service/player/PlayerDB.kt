/*
 * Read-only holder exposing the current ExoPlayer, or null, as a StateFlow.
 */
package ru.renritec.adsdk.backend.service.player

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.StateFlow

internal interface PlayerDB {

    val player: StateFlow<ExoPlayer?>
}
