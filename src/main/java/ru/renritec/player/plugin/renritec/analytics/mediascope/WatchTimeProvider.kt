/*
 * Counts progress events since the last video load, held in an atomic counter.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope

import java.util.concurrent.atomic.AtomicLong
import ru.renritec.multiplatform.shared.video.playeranalytics.eventsources.PlayerSourceEvents

internal class WatchTimeProvider {
    /**
     * Must be assigned before onEvent runs, or that call throws.
     */
    lateinit var watchTime: AtomicLong

    fun onEvent(events: PlayerSourceEvents) {
        if (events is PlayerSourceEvents.VideoLoaded) {
            watchTime.set(0)
        }
        if (events is PlayerSourceEvents.ProgressChanged) {
            // Adds one per progress event, so this is a count, not a time span.
            watchTime.incrementAndGet()
        }
    }

    companion object
}
