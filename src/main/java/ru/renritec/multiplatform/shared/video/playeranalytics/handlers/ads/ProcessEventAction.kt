package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent

// Collects the skip event parameters and sends the stat with them.
internal class ProcessEventAction(
    private val handler: AdSkipHandler,
    private val event: SourceEvent,
) {
    suspend operator fun invoke() = with(handler) {
        // Parameters are filled for this event before sending, and the handler's stat and
        // playerStatSender must already be set.
        val parameters = handler.getParams { ProcessEventParams(handler, event)(it) }
        playerStatSender.send(stat, parameters)
    }
}
