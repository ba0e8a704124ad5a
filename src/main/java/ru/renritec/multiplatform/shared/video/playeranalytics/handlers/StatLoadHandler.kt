/*
 * Emits the load stat for every event passed in, after the base class has fed that event to each
 * store writer.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

class StatLoadHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        // This runs first, so writers receive the event before sending is scheduled, and
        // storeWriterList must already be set.
        super.processEvent(event)
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }

    override suspend fun provideCustomParams(): Map<String, String> {
        // Builds a new map holding the base entries, which StatHandler supplies as an empty map.
        val params = mutableMapOf<String, String>()
        params.putAll(super.provideCustomParams())
        return params
    }

}
