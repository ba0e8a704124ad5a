package ru.renritec.multiplatform.shared.video.playeranalytics.providers

import android.content.Context
import ru.renritec.player.analytics.options.based.renritec.providers.volume.RenritecVolumeInfoProvider

/**
 * The VolumeProvider of volumeInfoProviderModule: reads STREAM_MUSIC through the player analytics'
 * RenritecVolumeInfoProvider (same AudioManager reads and throttling).
 */
internal class VolumeInfoProviderImpl(context: Context) : VolumeProvider {

    private val delegate = RenritecVolumeInfoProvider(context)

    override fun currentVolume(): Int = delegate.getCurrentVolume()

    override fun maxVolume(): Int = delegate.getMaxVolume()
}
