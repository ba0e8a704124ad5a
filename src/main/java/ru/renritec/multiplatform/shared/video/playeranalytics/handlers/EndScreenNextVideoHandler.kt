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
 * Показ блока следующего видео
 */
internal class EndScreenNextVideoHandler(
    private val stat: PlayerStat,
    private val playerStatSender: PlayerStatSender
) : StatHandler() {

    override suspend fun provideCustomParams(): Map<String, String> = emptyMap()

    /**
     * The event is not inspected, so every call produces one send.
     */
    override fun processEvent(event: SourceEvent) {
        // Sending suspends, so it runs on the base handler's scope and processEvent returns before
        // the send finishes.
        scope.launch {
            playerStatSender.send(stat, getParams())
        }
    }
}
