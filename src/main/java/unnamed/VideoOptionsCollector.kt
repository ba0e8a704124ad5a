/*
 * Finds the tracker's provider for video play options, gets analytics for the options from it and
 * emits them as a list event.
 */
package unnamed

import ru.renritec.player.playoptionsprovider.PlayOptions

class VideoOptionsCollector(private val tracker: PlayerAdsTracker) {
    suspend fun collect(options: PlayOptions) {
        val trackers = tracker.trackers
        val provider = trackers.find {
            it.optionsClass() == PlayOptions.Video::class
        }
        // With no matching provider the list is null, and that null list is still emitted.
        val list: List<PlayManagerAnalytics>? = provider?.provide(options as? PlayOptions.Video)
        tracker.emitEvent(ListEvent(list))
    }
}
