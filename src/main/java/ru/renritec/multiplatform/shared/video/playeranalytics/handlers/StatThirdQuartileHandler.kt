/*
 * Sends the fixed stat given at construction each time an event is processed, using the parameters
 * StatHandler supplies through getParams.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatThirdQuartileHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        // Each call starts a separate coroutine, so two quick events produce two sends whose
        // completion order is not set here.
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }

}
