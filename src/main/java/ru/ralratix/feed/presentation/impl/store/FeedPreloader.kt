/*
 * Builds one preload request for each FeedItem2 in the list, using its id and its url as the
 * stream, and hands them to the store's player in a single call; other entries are skipped and
 * order is kept.
 */
package ru.ralratix.feed.presentation.impl.store

import feedentry.FeedEntry
import feeditem.FeedItem2
import preload.PreloadRequest

class FeedPreloader(
    private val items: List<FeedEntry>,
    private val store: BaseFeedStore<out FeedAction, out FeedListState, *>
) {
    operator fun invoke() {
        items
            .mapNotNull { it as? FeedItem2 }
            .asSequence()
            .map { toPreloadRequest(it) }
            .toList()
            .let { preloadRequests ->
                store.player.preload(preloadRequests)
            }
    }

    private companion object {
        fun toPreloadRequest(item: FeedItem2) = PreloadRequest(
            id = item.id,
            stream = item.url,
        )
    }
}
