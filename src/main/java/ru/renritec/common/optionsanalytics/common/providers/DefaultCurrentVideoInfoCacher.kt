/*
 * Keeps the current video's quality and subtitle events by collecting the event flow in the given
 * scope from construction on. Quality and subtitle events each replace their own field, a
 * watch-session-ended event clears both, and all other events are ignored. Readers get a fresh
 * copy of the pair.
 */
package ru.renritec.common.optionsanalytics.common.providers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.analytics.options.based.core.eventsource.EventsSource
import ru.renritec.player.analytics.options.based.core.eventsource.VideoSessionEvent
import ru.renritec.player.analytics.options.based.renritec.eventsource.RenritecSourceEvents

class DefaultCurrentVideoInfoCacher(
    scope: CoroutineScope,
    eventsSource: EventsSource,
) : CurrentVideoInfoCacher {

    private var info = CachedVideoInfo(quality = null, subs = null)

    init {
        // Collection runs until the scope is cancelled; this class never stops it itself.
        eventsSource.eventFlow.onEach { event ->
            when (event) {
                is RenritecSourceEvents.VideoQuality -> info = info.copy(quality = event)
                is RenritecSourceEvents.Subtitle -> info = info.copy(subs = event)
                is VideoSessionEvent.VideoWatchSessionEnded -> info = CachedVideoInfo(quality = null, subs = null)
            }
        }.launchIn(scope)
    }

    override val currentVideoCachedInfo: CachedVideoInfo get() = info.copy()
}
