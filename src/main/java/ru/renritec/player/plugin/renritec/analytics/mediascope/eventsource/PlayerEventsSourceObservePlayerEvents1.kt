/*
 * Translates player UI events into analytics work, either forwarding them as PlayerSourceEvents or
 * sending a named command to the media session player. Two singleton events become session
 * commands; most others map field for field onto matching analytics events. Video replay is handed
 * to a helper on the main dispatcher, and quality changes pass through a cache on the source so
 * they are not emitted before play options load.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.eventsource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent

internal class PlayerEventsSourceObservePlayerEvents1(
    @JvmField @JvmSynthetic
    val source: PlayerEventsSource
) {
    suspend operator fun invoke(event: RenritecPlayerEvent) {
        // Equality checks handle the object events and type checks handle the rest; an event
        // matching no branch is dropped.
        when {
            event == RenritecPlayerEvent.VideoWatchedTillEnd -> source.sendPlayerCommand("VideoWatchedTillEnd_command_analytics")
            event == RenritecPlayerEvent.PlayerClosedExternally ->
                source.sendPlayerCommand("VideoClosedExternally_command_analytics")

            event is RenritecPlayerEvent.RecommendationsShown ->
                source.sendEvent(PlayerSourceEvents.RecommendationsShown(event.apiMethod, event.batchId))

            event is RenritecPlayerEvent.RecommendationsClicked ->
                source.sendEvent(PlayerSourceEvents.RecommendationClicked(event.apiMethod, event.batchId))

            event is RenritecPlayerEvent.EndScreenNextVideoShown ->
                source.sendEvent(PlayerSourceEvents.EndScreenNextVideoShown(event.apiMethod, event.batchId))

            event is RenritecPlayerEvent.PlayPauseChangedByUser ->
                source.sendEvent(PlayerSourceEvents.PlayPauseChangedByUser(event.isResumed))

            event is RenritecPlayerEvent.EndScreenNextVideoClicked ->
                source.sendEvent(PlayerSourceEvents.EndScreenNextVideoClicked(event.apiMethod, event.batchId))

            event is RenritecPlayerEvent.Subtitle.On ->
                source.sendEvent(PlayerSourceEvents.Subtitle.On(event.langTitle))

            event is RenritecPlayerEvent.Subtitle.None -> source.sendEvent(PlayerSourceEvents.Subtitle.None)

            event is RenritecPlayerEvent.RewindTimeline ->
                source.sendEvent(
                    PlayerSourceEvents.Rewind.RewindTimeline(
                    event.startPositionMs,
                    event.endPositionMs,
                    event.isForward
                ))

            // The helper runs on Dispatchers.Main.immediate, which skips redispatch when already
            // on the main thread, and this call suspends until the helper finishes.
            event is RenritecPlayerEvent.VideoPlayedAgain -> withContext(Dispatchers.Main.immediate) {
                PlayerEventsSourceObservePlayerEvents11(source).invoke()
            }

            event is RenritecPlayerEvent.VideoQualityChanged -> {
                val newQuality: PlayerSourceEvents.VideoQuality
                // Example: an auto quality yields Auto, while a fixed stream with height 720
                // yields Fixed(heightPixel = 720).
                newQuality = if (event.newQuality.isAuto) {
                    PlayerSourceEvents.VideoQuality.Auto
                } else {
                    PlayerSourceEvents.VideoQuality.Fixed(heightPixel = event.newQuality.heightPixel)
                }
                // Until options load, only the latest quality is kept, each change overwriting the
                // previous one; once loaded, the event is sent and any cached value is cleared.
                if (source.isOptionsNotLoaded) {
                    source.cachedQuality = newQuality
                } else {
                    source.sendEvent(newQuality)
                    source.cachedQuality = null
                }
            }

            event is RenritecPlayerEvent.ZoomEnded -> source.sendEvent(
                PlayerSourceEvents.ZoomEnded(
                    zoomAction = event.zoomAction,
                    zoomValue = event.zoomValue
                )
            )
        }
    }
}
