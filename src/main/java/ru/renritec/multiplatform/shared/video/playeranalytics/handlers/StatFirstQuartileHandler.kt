/*
 * Sends one fixed first-quartile stat per event: the event first reaches every store writer, then
 * a coroutine collects parameters and passes them to playerStatSender.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

class StatFirstQuartileHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        // This runs asynchronously, so processEvent returns before the send happens, and scope
        // must be assigned before the first event.
        scope.launch {
            // getParams locks one mutex shared by all StatHandler instances, so only one handler
            // collects parameters at a time.
            playerStatSender.send(stat, getParams())
        }
    }

    override suspend fun provideCustomParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params.putAll(super.provideCustomParams())
        return params
    }
}
