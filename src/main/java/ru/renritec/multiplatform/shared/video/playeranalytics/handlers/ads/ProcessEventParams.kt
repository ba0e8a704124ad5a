/*
 * Passes an ad event's info to addParameters: clicks go through an AdClickHandler extension, and
 * skips go through a callable class bound to an AdSkipHandler.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent

internal suspend fun AdClickHandler.addParamsFor(
    event: SourceEvent,
    map: MutableMap<String, String>
) {
    // Requires an AdClick event; other types throw ClassCastException.
    val info = (event as PlayerSourceEvents.Ad.AdClick).info
    addParameters(info, map)
}

internal class ProcessEventParams(
    private val handler: AdSkipHandler,
    private val event: SourceEvent,
) {
    suspend operator fun invoke(parameters: MutableMap<String, String>) = with(handler) {
        // Requires an AdSkip event, cast the same way.
        val eventSource = event as PlayerSourceEvents.Ad.AdSkip
        addParameters(eventSource.info, parameters)
    }
}
