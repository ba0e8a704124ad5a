package ru.renritec.player.analytics.options.based.core.eventsource

import kotlinx.coroutines.flow.Flow

/**
 * Events source from video stopped/started to video stopped by exit from analytics session
 *
 * Fires events type of [VideoSessionEvent]
 * */
interface EventsSource {
    /**
     * Typed as SourceEvent, so collectors match the sealed subtypes.
     */
    val eventFlow: Flow<SourceEvent>
}
