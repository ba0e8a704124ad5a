/*
 * Declares reads of a current volume level and its maximum.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.volume

interface VolumeInfoProvider {
    fun getCurrentVolume(): Int
    fun getMaxVolume(): Int
}
