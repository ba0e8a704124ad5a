/*
 * Supplies the current volume and its maximum as integers.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.providers

internal interface VolumeInfoProvider {

    val currentVolume: Int
    val maxVolume: Int
}
