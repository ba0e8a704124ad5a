/*
 * Builds the click parameters through addParamsFor and sends them with the handler's stat.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent

internal suspend fun AdClickHandler.processEventSend(event: SourceEvent) {
    val params = getParams { addParamsFor(event, it) }
    playerStatSender.send(stat, params)
}
