/*
 * Checks that the watchtime provider counts progress events from the source flow and restarts at
 * each video start. Positions are ignored: three ticks at 0, 1000 and 2000 ms give 3. A start with
 * isPlayingAgain true followed by one tick gives 1, so the count resets on replays too. The
 * provider collects on an unconfined scope, which is cancelled at the end to drop the
 * subscription.
 */
package ru.renritec.player.analytics.options.based.renritec.providers.watchtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent

/**
 * The options analytics' watch time: the progress ticks of the events source since the last video start.
 */
class RenritecWatchtimeProviderTest {

    @Test
    fun countsTheProgressTicksSinceTheLastVideoStart() {
        val events = MutableSharedFlow<SourceEvent>()
        val source = object : EventsSource {
            override val eventFlow: Flow<SourceEvent> = events
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val provider = RenritecWatchtimeProvider(scope, source)

        runBlocking {
            events.emit(VideoSessionEvent.VideoStarted(isPlayingAgain = false))
            repeat(3) { events.emit(VideoSessionEvent.ProgressChanged(it * 1000L, 10_000L)) }
            assertEquals(3L, provider.get())

            events.emit(VideoSessionEvent.VideoStarted(isPlayingAgain = true))
            events.emit(VideoSessionEvent.ProgressChanged(0L, 10_000L))
            assertEquals(1L, provider.get())
        }
        scope.cancel()
    }
}
