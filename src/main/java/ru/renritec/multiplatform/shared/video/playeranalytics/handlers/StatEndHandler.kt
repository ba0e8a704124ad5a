/*
 * Sends the stat supplied at construction each time processEvent is called, leaving the event
 * argument unused.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatEndHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {
    override fun processEvent(event: SourceEvent) {
        // The coroutine runs in the inherited scope, so processEvent returns without waiting for
        // getParams or the send.
        scope.launch {
            playerStatSender.send(
                option = stat,
                parameters = getParams()
            )
        }
    }

    /**
     * An empty map means this handler supplies no custom parameters.
     */
    override suspend fun provideCustomParams(): Map<String, String> {
        return emptyMap()
    }
}
