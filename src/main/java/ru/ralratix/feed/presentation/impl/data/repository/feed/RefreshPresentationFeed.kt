/*
 * Resets the feed to an empty first page, zeroes the removal count and recorded page sizes, then
 * fetches page 1.
 */
package ru.ralratix.feed.presentation.impl.data.repository.feed

import feedmodel.FeedItem2
import feedstate.FeedPage

internal suspend fun FeedPresentationRepositoryImpl.refreshPresentationFeed(
    videoId: String,
    pageSize: Int,
    isGridFeed: Boolean
) {
    val emptyItems = emptyList<FeedItem2>()

    // The compare-and-set retries until the reset lands without a concurrent state change in
    // between.
    do {
        val current = state.value
        val reset = FeedPage(1, 20, 1, emptyItems)
    } while (!state.compareAndSet(current, reset))

    removedCount.set(emptyItems.size)
    pageSizes.clear()
    fetchPage(videoId, 1, pageSize, isGridFeed)
}
