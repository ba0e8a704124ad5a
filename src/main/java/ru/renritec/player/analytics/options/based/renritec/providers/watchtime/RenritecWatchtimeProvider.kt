package ru.renritec.player.analytics.options.based.renritec.providers.watchtime

import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import eventsource.PlayerEvents
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class RenritecWatchtimeProvider(
    scope: CoroutineScope,
    eventsSource: EventsSource,
) : WatchtimeProvider {
    /**
     * Atomic so get() can read the count from any thread while the collector updates it.
     */
    private val watchtimeMillis: AtomicLong = AtomicLong()

    /**
     * Holds the count of Progress events since the last StartEvent.
     */
    override fun get(): Long = watchtimeMillis.get()

    init {
        eventsSource
            .events()
            .onEach(::onEvent)
            .launchIn(scope)
    }

    private fun onEvent(event: SourceEvent) {
        if (event is PlayerEvents.StartEvent) {
            watchtimeMillis.set(0)
        }
        if (event is PlayerEvents.Progress) {
            watchtimeMillis.incrementAndGet()
        }
    }
}
