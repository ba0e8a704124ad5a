/*
 * Publishes a progress event with the player's current position and duration each time it is
 * invoked, where the Unit argument only marks a tick. Values come from the player passed in, not
 * from source.player.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.player.mediasession.MediaSessionPlayer

internal class PlayerEventsSourceObserveProgressChangedEvents2(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource, @JvmField
    val player: MediaSessionPlayer
) {
    suspend operator fun invoke(unit: Unit) {
        // Duration is reported exactly as the player gives it, so an unknown duration passes
        // through as the player's unset value.
        source.sendEvent(
            PlayerSourceEvents.ProgressChanged(
                progressMillis = player.currentPosition,
                durationMillis = player.duration
            )
        )
    }
}
