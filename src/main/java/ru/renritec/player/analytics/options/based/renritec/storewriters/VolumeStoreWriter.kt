/*
 * Stores volume as a whole percentage of the provider's maximum. It takes the current volume at
 * each video start and the event value on each volume change. Every call writes, even when the
 * percentage has not changed.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.Volume
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.VolumeChanged
import ru.renritec.player.analytics.options.based.renritec.providers.volume.VolumeInfoProvider

internal class VolumeStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    private val volumeProvider: VolumeInfoProvider,
) : StoreWriter(statParametersStorage) {

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is VideoSessionEvent.VideoStarted -> {
                val currentVolume = volumeProvider.getCurrentVolume()
                saveValue(currentVolume)
            }

            is VolumeChanged -> saveValue(event.volume)

            else -> { /* skip */
            }
        }
    }

    fun saveValue(volume: Int) {
        // Integer math truncates: volume 7 of max 15 gives 700 / 15 = 46. The maximum must be
        // nonzero, since Int division by zero throws ArithmeticException.
        val volumePercent = volume * 100 / volumeProvider.getMaxVolume()
        parametersStorage.put(
            Volume(value = volumePercent.toString())
        )
    }
}
