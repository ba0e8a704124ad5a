/*
 * Adapts Ad75Handler.addParameters to the suspend map transform that getParams takes, reading the
 * ad info from the stored event. The event must be PlayerSourceEvents.Ad.Ad75; any other type
 * throws ClassCastException on invoke.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent

internal class Ad75HandlerProcessEventParams(
    private val handler: Ad75Handler,
    private val event: SourceEvent
) : suspend (MutableMap<String, String>) -> Unit {
    override suspend fun invoke(map: MutableMap<String, String>) {
        handler.addParameters(
            info = (event as PlayerSourceEvents.Ad.Ad75).info,
            parameters = map
        )
    }
}
