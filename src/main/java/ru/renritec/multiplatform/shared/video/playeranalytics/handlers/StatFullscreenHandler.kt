/*
 * Reports the fullscreen stat the same way: each event goes to the store writers synchronously,
 * then parameters are gathered and sent in a coroutine on scope.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

class StatFullscreenHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }

    override suspend fun provideCustomParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params.putAll(super.provideCustomParams())
        return params
    }
}
