/*
 * Turns a fullscreen flag into an enter or exit fullscreen analytics event and publishes it
 * through the shared source.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents

internal class PlayerEventsSourceObserveFullscreenMode1(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource
) {
    suspend operator fun invoke(fullscreenMode: Boolean) {
        // Every call emits, even when the flag repeats, since no previous value is kept here.
        source.sendEvent(
            if (fullscreenMode) {
                PlayerSourceEvents.EnterFullscreen
            } else {
                PlayerSourceEvents.ExitFullscreen
            }
        )
    }
}
