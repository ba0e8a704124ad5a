/*
 * Reports the constructor's stat once for each incoming source event, whatever kind of event it
 * is, with parameters from getParams.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

/** on send [stat] */
internal class RecommendationPauseHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {
    override fun processEvent(event: SourceEvent) {
        // processEvent does not wait for the send, and parameters are collected inside the
        // coroutine, not at the moment the event arrives.
        scope.launch {
            playerStatSender.send(
                option = stat,
                parameters = getParams()
            )
        }
    }

    /**
     * No custom parameters come from this handler.
     */
    override suspend fun provideCustomParams(): Map<String, String> {
        return emptyMap()
    }
}
