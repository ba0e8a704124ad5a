/*
 * Sends the configured statistic through the sender for every source event it gets, whatever the
 * event's type, and adds no custom parameters.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

/**
 * Нажатие на блок следующего видео
 */
internal class EndScreenNextVideoClickHandler(
    private val stat: PlayerStat,
    private val playerStatSender: PlayerStatSender
) : StatHandler() {

    override suspend fun provideCustomParams(): Map<String, String> = emptyMap()

    /**
     * The event itself is ignored, so every call produces one send.
     */
    override fun processEvent(event: SourceEvent) {
        // Sending suspends, so it runs in a coroutine on the base handler's scope and processEvent
        // returns before the send completes.
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }
}
