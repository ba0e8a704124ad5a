/*
 * Sends a StopFastPlayback event spanning startFastPlaybackPosition to the given end position, and
 * does nothing when no events holder was supplied.
 */
package ru.renritec.player.plugin.renritec.playbackspeed

import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

class PlaybackSpeedAnalyticsTracker(private val eventsHolder: RenritecPlayerEventsHolder?) {
    /**
     * Never set here; callers must assign it when fast playback starts, or the event reports 0 as
     * the start.
     */
    var startFastPlaybackPosition: Long = 0

    fun trackEndFastPlayback(position: Long) {
        eventsHolder?.sendEventToPlayer(
            RenritecPlayerEvent.StopFastPlayback(
                startPositionMs = startFastPlaybackPosition,
                endPositionMs = position
            )
        )
    }
}
