/*
 * Emits the configured PlayerStat through PlayerStatSender each time processEvent is called,
 * whatever the event contains.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatResumeHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        // getParams is called inside the launched coroutine, so the parameters are read when the
        // coroutine runs, not when processEvent is called.
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }

}
