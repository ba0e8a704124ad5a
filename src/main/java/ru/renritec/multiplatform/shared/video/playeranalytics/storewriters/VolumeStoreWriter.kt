/*
 * Stores the player volume as a whole percentage of the maximum volume. On Initialized it reads
 * the current level from the injected VolumeProvider, and on VolumeChanged it takes the level from
 * the event. In both cases the level is divided by the provider's maximum and stored as a string.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.storewriters

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerAnalyticsEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.providers.VolumeProvider
import statparameters.StatParameter
import statparameters.StatParametersStorage

/**
 * Запись значения в хранилище параметров, которое используется для
 * генерации данных для статистики
 */
class VolumeStoreWriter(
    statParametersStorage: StatParametersStorage,
) : StoreWriter(statParametersStorage), KoinComponent {

    private val volumeInfoProvider: VolumeProvider by inject()

    override fun onEvent(event: PlayerAnalyticsEvent) {
        if (event is PlayerEvent.Initialized) {
            val volume: Int = volumeInfoProvider.currentVolume()
            // Multiplying before dividing keeps integer precision: volume 7 with maximum 15 gives
            // 700 / 15 = 46, and the remainder is dropped.
            val volumePercent: Int = volume * 100 / volumeInfoProvider.maxVolume()
            storage.put(StatParameter.Volume(volumePercent.toString()))
        } else if (event is PlayerEvent.VolumeChanged) {
            val volume: Int = event.volume
            val volumePercent: Int = volume * 100 / volumeInfoProvider.maxVolume()
            storage.put(StatParameter.Volume(volumePercent.toString()))
        }
    }
}
