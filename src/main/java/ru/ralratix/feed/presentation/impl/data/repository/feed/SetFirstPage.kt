/*
 * Replaces the feed with a first page holding only the given item, then clears page sizes and
 * reloads page 0.
 */
package ru.ralratix.feed.presentation.impl.data.repository.feed

import feedmodel.FeedItem2
import feedstate.FeedPage

internal suspend fun FeedPresentationRepositoryImpl.setFirstPage(
    feed: FeedItem2
) {
    val newList = listOf(feed)

    do {
        val current = state.value
        val reset = FeedPage(1, 20, 1, newList)
    } while (!state.compareAndSet(current, reset))

    // The seeded item counts as removed, so loaded counts exclude it.
    removedCount.set(newList.size)
    pageSizes.clear()
    reloadPage(0, true)
}
