/*
 * Keeps the volume stat parameter current as a percentage of maximum volume. It writes the value
 * on each volume-change event from the notifier, and again at the start of each heartbeat interval
 * from the provider's current level.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.handlers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerEventsNotifier
import ru.renritec.rutubeplayer.player.stats.newstats.notifier.PlayerNotifierEvent
import ru.renritec.rutubeplayer.player.stats.newstats.providers.VolumeInfoProvider
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParam
import ru.renritec.rutubeplayer.player.stats.newstats.storage.StatParametersStorage

internal class VolumeHandler(
    scope: CoroutineScope,
    playerEventsNotifier: PlayerEventsNotifier,
    private val volumeProvider: VolumeInfoProvider,
    private val paramsStorage: StatParametersStorage,
) : StatHandler(scope) {

    init {
        // Collection starts when the handler is built and runs until the given scope is cancelled;
        // events of other types are ignored.
        playerEventsNotifier.eventFlow
            .onEach {
                if (it is PlayerNotifierEvent.OnVolumeChanged) {
                    paramsStorage.put(StatParam.Volume(it.volume.normalize().toString()))
                }
            }
            .launchIn(scope)
    }

    /**
     * Reads the live level, so each interval starts with a value even if no change event arrived.
     */
    override suspend fun onHbIntervalStarted(isFirstInterval: Boolean) {
        val volume = volumeProvider.currentVolume.normalize()
        paramsStorage.put(StatParam.Volume(volume.toString()))
    }

    // Converts the raw volume level to a percentage of the maximum volume
    private fun Int.normalize(): Int {
        // Multiplying before dividing keeps integer precision: raw 7 with max 15 gives 700 / 15 =
        // 46, where 7 / 15 * 100 would give 0.
        return this * 100 / volumeProvider.maxVolume
    }
}
