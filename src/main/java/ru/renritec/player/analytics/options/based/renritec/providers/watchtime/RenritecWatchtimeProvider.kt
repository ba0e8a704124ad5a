/*
 * Counts progress events for the current video from the shared events flow, which is collected in
 * the given scope. A VideoStarted event resets the count to zero and each ProgressChanged event
 * adds one, so get returns a number of events rather than a measured duration.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.watchtime

import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RenritecWatchtimeProvider(
    scope: CoroutineScope,
    eventsSource: EventsSource,
) : WatchtimeProvider {
    /**
     * Atomic because the collector coroutine writes it while get may be called from other threads.
     */
    private val watchtimeMillis: AtomicLong = AtomicLong()

    /**
     * Holds the count of progress events since the last video start.
     */
    override fun get(): Long = watchtimeMillis.get()

    init {
        eventsSource
            .eventFlow
            .onEach(::onEvent)
            .launchIn(scope)
    }

    private fun onEvent(event: SourceEvent) {
        if (event is VideoSessionEvent.VideoStarted) {
            watchtimeMillis.set(0)
        }
        if (event is VideoSessionEvent.ProgressChanged) {
            watchtimeMillis.incrementAndGet()
        }
    }
}
