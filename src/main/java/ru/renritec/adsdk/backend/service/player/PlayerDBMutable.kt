/*
 * Writable view of PlayerDB that adds a setter for the held player.
 */
package ru.renritec.adsdk.backend.service.player

import androidx.media3.exoplayer.ExoPlayer

internal interface PlayerDBMutable : PlayerDB {

    fun setPlayer(player: ExoPlayer?)
}
