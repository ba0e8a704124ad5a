/*
 * Sends the fixed stat given at construction for every source event it receives, ignoring what the
 * event contains.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class RecommendationClickHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {
    override fun processEvent(event: SourceEvent) {
        // The send is launched in the inherited scope, not awaited, so processEvent does not wait
        // for it and getParams is read when the coroutine runs.
        scope.launch {
            playerStatSender.send(
                option = stat,
                parameters = getParams()
            )
        }
    }

    override suspend fun provideCustomParams(): Map<String, String> {
        return emptyMap()
    }
}
