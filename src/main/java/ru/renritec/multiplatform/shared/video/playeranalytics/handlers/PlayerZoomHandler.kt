/*
 * Sends the configured zoom stat once per ZoomEnded event, each in its own coroutine in the
 * handler scope, with custom params taken from the parameter storage; other events go only to the
 * base handler.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.getEventParams
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

class PlayerZoomHandler(
    private val playerStatSender: PlayerStatSender,
    private val stat: PlayerStat,
) : StatHandler() {

    override fun processEvent(event: SourceEvent) {
        super.processEvent(event)
        when (event) {

            // если пришли данные о смене лэйаута, отправляем стат
            is PlayerSourceEvents.ZoomEnded -> {
                // A new coroutine is launched for each event, and this handler never cancels or
                // serializes them, so several zoom sends may be in flight at once.
                scope.launch {
                    playerStatSender.send(
                        option = stat,
                        parameters = getParams()
                    )
                }
            }

        }
    }

    /**
     * The storage's event params are copied into a new mutable map, so the caller gets a separate
     * map.
     */
    override suspend fun provideCustomParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        params.putAll(parametersStorage.getEventParams())
        return params
    }

}
