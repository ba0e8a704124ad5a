package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

import co.touchlab.stately.concurrency.value
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider
import java.util.concurrent.atomic.AtomicReference

/**
 * Common list data provider implementation
 */
internal class CommonListItemDataProviderImpl(
    private val infoProvider: AnalyticsListItemInfoProvider
) : ListItemDataProvider {

    /**
     * THREADING SAFE
     */
    private val cachedScrollPosition: AtomicReference<ScrollPosition> =
        AtomicReference(ScrollPosition.Initial)

    /**
     * Fetches the data for the item by it's original position
     *
     * @return the list item data holder
     */
    override suspend fun invoke(originalPosition: Int): AnalyticsListItemDataHolder? {
        // A first request at position 0 skips this branch and is numbered 1 by getPositionToTrack.
        if (cachedScrollPosition.value is ScrollPosition.Initial && originalPosition > 0) {
            // The first requested position may be past the start of the list,
            // so count the trackable items before it.
            val count = findTrackablePositionCount(originalPosition)
            // Seeds the count, so the item gets count + 1: a first request at 5 with three
            // trackable items in 0..4 is numbered 4.
            cachedScrollPosition.update {
                ScrollPosition.Trackable(
                    lastOriginalPosition = originalPosition,
                    trackablePosition = count
                )
            }
        } else if (originalPosition <= cachedScrollPosition.value.lastOriginalPosition) {
            // We have already tracked this position.
            return null
        }

        // Positions at or before the last handled one have already returned null above, so
        // scrolling back never tracks an item twice.
        val contentId = infoProvider.getIdByPosition(originalPosition)

        if (contentId == null) {
            // The position still counts as seen; the next item recounts trackable items from the
            // start, since no running total is kept.
            cachedScrollPosition.update { ScrollPosition.UnTrackable(originalPosition) }
            return null
        }

        // Must run before the update below, because it reads the previous cached state.
        val trackPosition = getPositionToTrack(originalPosition)
        cachedScrollPosition.update {
            ScrollPosition.Trackable(
                lastOriginalPosition = originalPosition,
                trackablePosition = trackPosition,
            )
        }

        return AnalyticsListItemDataHolder(
            trackablePosition = trackPosition,
            resId = contentId,
            originType = infoProvider.getOriginTypeByPosition(originalPosition),
            streamType = infoProvider.getStreamTypeByPosition(originalPosition),
            isAudio = infoProvider.getIsAudioTypeByPosition(originalPosition),
            isLiveStream = infoProvider.getIsLiveStreamTypeByPosition(originalPosition),
            itemSourceUrl = infoProvider.getItemSourceUrlByPosition(originalPosition),
            categoryId = infoProvider.getCategoryIdByPosition(originalPosition),
        )
    }

    /**
     * Clear the scroll position cache
     */
    override fun clearCachedScrollPosition() {
        // Initial sets lastOriginalPosition to -1, so every position is tracked again.
        cachedScrollPosition.update { ScrollPosition.Initial }
    }

    private fun findTrackablePositionCount(maxPosition: Int): Int {
        var counter = 0
        // A negative maximum gives an empty range and a count of 0.
        for (i in 0 until maxPosition.coerceAtLeast(0)) {
            if (infoProvider.getIsTrackableItem(i)) {
                counter++
            }
        }
        return counter
    }

    private fun getPositionToTrack(position: Int): Int {
        return when (val cachedPosition = cachedScrollPosition.value) {
            is ScrollPosition.Initial -> 0
            // The item comes right after the last tracked one
            is ScrollPosition.Trackable -> cachedPosition.trackablePosition
            // If the previous item isn't available, then we need to compute the index for the previous position
            is ScrollPosition.UnTrackable -> findTrackablePositionCount(position)
        } + 1
    }

    /**
     * Retries until no other write lands between the read and the compareAndSet, so block may run
     * more than once and must have no side effects.
     */
    private fun <T> AtomicReference<T>.update(block: (T) -> T) {
        do {
            val current = value
        } while (!compareAndSet(current, block.invoke(current)))
    }
}
