/*
 * Stores the player speed from speed change events as a text parameter. The write is skipped when
 * it equals the last stored speed, so repeated reports of the same multiplier add nothing.
 */
package ru.renritec.player.analytics.options.based.renritec.storewriters

import ru.renritec.player.analytics.options.based.core.accumulativeparams.AccumulativeParametersStorage
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.storewriters.StoreWriter
import ru.renritec.player.analytics.options.based.renritec.accumulativeparams.RenritecAccumulativeParam.PlayerSpeed
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents.SpeedChanged

internal class SpeedStoreWriter(
    statParametersStorage: AccumulativeParametersStorage,
) : StoreWriter(statParametersStorage) {

    override fun processEvent(event: SourceEvent) {
        when (event) {
            is SpeedChanged -> {
                val speed = event.speedMultiplier.toString()
                saveValue(speed)
            }

            else -> { /* skip */
            }
        }
    }

    fun saveValue(speed: String) {
        val playerSpeed = PlayerSpeed(speed)
        // PlayerSpeed equality decides the skip. If getLast yields null, the new speed is always
        // written.
        if (playerSpeed != parametersStorage.getLast(PlayerSpeed)) {
            parametersStorage.put(playerSpeed)
        }
    }
}
