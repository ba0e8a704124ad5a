/*
 * Stores volume as a percentage of the provider's maximum at each interval start and on each
 * volume change. It writes every time without comparing to the last stored value, and ignores
 * other events.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters.interval

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.Volume
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.VolumeChanged
import ru.renritec.player.analytics.options.based.renritec.providers.volume.VolumeInfoProvider

internal class IntervalVolumeStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
    private val volumeProvider: VolumeInfoProvider,
) : StoreWriter(statParametersStorage) {

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is IntervalsSourceEvent.IntervalStarted -> {
                // The provider is read at interval start, so each interval carries a volume even
                // without a change event.
                val currentVolume = volumeProvider.getCurrentVolume()
                saveValue(currentVolume)
            }

            is VolumeChanged -> saveValue(event.volume)

            else -> { /* skip */
            }
        }
    }

    private fun saveValue(volume: Int) {
        // Multiplying before dividing keeps precision: volume 3 of max 4 gives 300 / 4 = 75, while
        // volume 1 of max 3 truncates to 33. A zero maximum makes the division throw.
        val volumePercent = volume * 100 / volumeProvider.getMaxVolume()
        parametersStorage.put(
            Volume(value = volumePercent.toString())
        )
    }
}
