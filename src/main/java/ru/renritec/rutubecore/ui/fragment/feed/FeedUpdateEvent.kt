package ru.renritec.rutubecore.ui.fragment.feed

/**
 * What the feed presenter's update queue asks for: a first load (which may use the cache), a
 * refresh, the next page, or a re-read of the loader's items.
 */
sealed class FeedUpdateEvent

data class RefreshFeedEvent(val skipCache: Boolean) : FeedUpdateEvent()

object LoadFeedFirstItemsEvent : FeedUpdateEvent()

data class LoadFeedMoreItemsEvent(val withoutCache: Boolean) : FeedUpdateEvent()

object UpdateFeedItemsEvent : FeedUpdateEvent()
