/*
 * Writes player speed per interval from a cached value. Each speed change updates the cache and
 * writes it, and each interval start writes the cached speed again. Either write is skipped when
 * it equals the last stored speed.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters.interval

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.PlayerSpeed
import ru.renritec.player.analytics.options.based.renritec.eventsource.IntervalsSourceEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.SpeedChanged

internal class IntervalSpeedStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
) : StoreWriter(statParametersStorage) {

    /**
     * Stays null until the first speed change, so interval starts before then write nothing.
     * Nothing resets it afterwards.
     */
    private var cachedSpeed: PlayerSpeed? = null

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is IntervalsSourceEvent.IntervalStarted -> {
                saveValue()
            }

            is SpeedChanged -> {
                cachedSpeed = PlayerSpeed(event.speedMultiplier.toString())
                saveValue()
            }
        }
    }

    fun saveValue() {
        // Copying the property into a local makes the smart cast to non-null hold for the rest of
        // the method.
        val cachedSpeed = cachedSpeed ?: return
        if (cachedSpeed != parametersStorage.getLast(PlayerSpeed)) {
            parametersStorage.put(cachedSpeed)
        }
    }
}
