/*
 * Sends one fixed player statistic for every source event it gets, paired with the parameters
 * returned by the inherited getParams.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatPauseHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        // The send runs in a coroutine on the inherited scope, so processEvent returns before the
        // send finishes.
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }

}
