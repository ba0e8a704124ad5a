/*
 * Derives a PlayerId from the player's hashCode in decimal.
 */
package ru.renritec.adsdk.common.util

import androidx.media3.exoplayer.ExoPlayer
import ru.renritec.adsdk.common.clazz.lightweight.id.PlayerId

val ExoPlayer.id: PlayerId get() = PlayerId(hashCode().toString())
