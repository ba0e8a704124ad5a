package ru.renritec.analytics.core.scrollTracker

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Written from its subclass (RecommendationFeatureNewAnalyticsTracker): when a scroll stops, the
 * visible items not sent yet become track entities and go to [trackScrollChunk] as one chunk. An
 * index is sent once until [reset]; [setItems] keeps what was already sent.
 */
abstract class ChunkedAnalyticsScrollTracker<T, E> : AnalyticsScrollTracker<T> {

    private var items: ImmutableList<T?> = persistentListOf()
    private val trackedIndexes = mutableSetOf<Int>()

    abstract suspend fun createTrackEntity(item: T, index: Int): E

    /** A null item gives a null entry, so the chunk keeps the positions of the visible range. */
    abstract suspend fun trackScrollChunk(items: List<E?>)

    override fun setItems(items: ImmutableList<T?>) {
        this.items = items
    }

    override suspend fun trackScroll(firstVisibleIndex: Int?, lastVisibleIndex: Int?, isScrolling: Boolean) {
        // Nothing is sent while the list is still moving or before the range is known.
        if (isScrolling || firstVisibleIndex == null || lastVisibleIndex == null) return
        val chunk = (firstVisibleIndex..lastVisibleIndex)
            .filter { index -> index in items.indices && trackedIndexes.add(index) }
            .map { index -> items[index]?.let { item -> createTrackEntity(item, index) } }
        if (chunk.isNotEmpty()) trackScrollChunk(chunk)
    }

    override fun reset() {
        items = persistentListOf()
        trackedIndexes.clear()
    }
}
