/*
 * Sends a fixed stat each time the player leaves fullscreen, in a coroutine launched on the
 * handler's scope. Its only custom parameters are the stored event parameters, which are read but
 * not cleared here.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParams
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

class StatExitFullscreenHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
): StatHandler() {

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)

        when(event) {
            is PlayerSourceEvents.ExitFullscreen -> {
                // Each ExitFullscreen event starts its own send; other events only reach the base
                // handler.
                scope.launch {
                    val params = getParams()
                    playerStatSender.send(stat, params)
                }
            }
        }
    }

    override suspend fun provideCustomParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params.putAll(parametersStorage.getEventParams())
        return params
    }

}
