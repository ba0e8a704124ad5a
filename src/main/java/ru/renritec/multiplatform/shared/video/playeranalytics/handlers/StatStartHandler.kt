/*
 * Forwards the stat given to the constructor to PlayerStatSender once per incoming event,
 * attaching the inherited handler parameters; the event itself is not read.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatStartHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        // The coroutine is launched on the base class scope and not awaited; repeated events each
        // start their own send, with no deduplication.
        scope.launch {
            playerStatSender.send(
                option = stat,
                parameters = getParams(),
            )
        }
    }

}
