/*
 * Checks that DefaultCurrentVideoInfoCacher keeps the latest quality and subtitle events from its
 * source together in one CachedVideoInfo. The end of a watch session must then clear both fields
 * to null.
 */
package ru.renritec.common.optionsanalytics.common.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.SourceEvent
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

class DefaultCurrentVideoInfoCacherTest {

    @Test
    fun cachesQualityAndSubtitlesUntilTheWatchSessionEnds() = runBlocking {
        val events = MutableSharedFlow<SourceEvent>()
        val source = object : EventsSource {
            override val eventFlow = events
        }
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val cacher = DefaultCurrentVideoInfoCacher(scope, source)

        // Each event fills its own field, quality first and then subtitle, so the comparison needs
        // both kept, not the second replacing the first.
        events.emit(RenritecSourceEvents.VideoQuality.Fixed(720))
        events.emit(RenritecSourceEvents.Subtitle.On("English"))
        assertEquals(
            CachedVideoInfo(RenritecSourceEvents.VideoQuality.Fixed(720), RenritecSourceEvents.Subtitle.On("English")),
            cacher.currentVideoCachedInfo,
        )

        // Ending the session resets both fields at once, not only the one set last.
        events.emit(VideoSessionEvent.VideoWatchSessionEnded)
        assertEquals(CachedVideoInfo(null, null), cacher.currentVideoCachedInfo)
        scope.cancel()
    }
}
