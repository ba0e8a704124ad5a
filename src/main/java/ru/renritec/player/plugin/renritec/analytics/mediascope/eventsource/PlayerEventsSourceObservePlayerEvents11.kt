/*
 * Emits a played-again event for the player's current media item, using the video id and stats
 * taken from that item. It returns without emitting when no player is attached, no item is
 * current, or getInitialData yields null, and it calls source.onVideoStarted only after the event
 * is launched.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.player.plugin.renritec.analytics.mediascope.getInitialData

internal class PlayerEventsSourceObservePlayerEvents11(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource
) {
    suspend operator fun invoke() {
        val currentItem = source.player?.currentMediaItem ?: return
        val videoInitialData = currentItem.getInitialData() ?: return
        source.sendEvent(
            PlayerSourceEvents.VideoPlayedAgain(
                viewId = videoInitialData.videoId,
                options = videoInitialData.stats
            )
        )
        source.onVideoStarted()
    }
}
