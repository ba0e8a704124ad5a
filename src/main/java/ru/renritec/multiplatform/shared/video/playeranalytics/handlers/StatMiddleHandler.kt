/*
 * Passes each source event to the base handler, then sends one fixed stat with parameters in a
 * coroutine.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatMiddleHandler : StatHandler() {

    private lateinit var playerStatSender: PlayerStatSender

    private lateinit var stat: PlayerStat

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        // Отправляем стату вместе с собранными параметрами
        scope.launch {
            // getParams runs inside the coroutine, so the parameters reflect state when it
            // executes, not when the event arrived.
            playerStatSender.send(stat, getParams())
        }
    }
}
