/*
 * Turns each source event into one asynchronous send of the stored PlayerStat, using the getParams
 * result and the inherited coroutine scope.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatStopHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        // The caller is not blocked, so another event can start a new send before an earlier one
        // has completed.
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }

}
