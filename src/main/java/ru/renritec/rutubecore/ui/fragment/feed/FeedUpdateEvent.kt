package ru.renritec.rutubecore.ui.fragment.feed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.core.utils.coroutines.events.EventsQueue

/**
 * What the feed presenter's update queue asks for: a first load (which may use the cache), a
 * refresh, the next page, or a re-read of the loader's items.
 */
sealed class FeedUpdateEvent

data class RefreshFeedEvent(val skipCache: Boolean) : FeedUpdateEvent()

object LoadFeedFirstItemsEvent : FeedUpdateEvent()

data class LoadFeedMoreItemsEvent(val withoutCache: Boolean) : FeedUpdateEvent()

object UpdateFeedItemsEvent : FeedUpdateEvent()

/**
 * Posts the update event made from each value of this flow to the presenter's queue (written from
 * the feed presenter, which turns its refresh trigger, favourite changes and sign-in changes into
 * update events this way). The returned flow still has to be collected.
 */
fun <T> Flow<T>.postUpdateEvents(queue: EventsQueue, event: (T) -> FeedUpdateEvent): Flow<T> =
    onEach { queue.post(event(it)) }
