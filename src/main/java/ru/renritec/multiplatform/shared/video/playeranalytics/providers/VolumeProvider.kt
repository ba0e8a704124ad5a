package ru.renritec.multiplatform.shared.video.playeranalytics.providers

/**
 * Current and maximum player volume, as VolumeStoreWriter reads them (volume * 100 / maxVolume).
 */
interface VolumeProvider {
    fun currentVolume(): Int

    fun maxVolume(): Int
}
