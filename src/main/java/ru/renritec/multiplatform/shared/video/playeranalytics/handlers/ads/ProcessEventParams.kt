package ru.renritec.multiplatform.shared.video.playeranalytics.handlers.ads

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.SourceEvent

internal suspend fun AdClickHandler.addParamsFor(
    event: SourceEvent,
    map: MutableMap<String, String>
) {
    // Only AdClick events are accepted; any other event fails this cast.
    val info = (event as PlayerSourceEvents.Ad.AdClick).info
    addParameters(info, map)
}
