/*
 * Forwards any ready-made PlayerSourceEvents value unchanged to the source's flow, without
 * filtering or conversion.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents

internal class PlayerEventsSourceObserveProgressChangedEvents4(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource,
) {
    suspend operator fun invoke(it: PlayerSourceEvents) {
        source.sendEvent(it)
    }
}
