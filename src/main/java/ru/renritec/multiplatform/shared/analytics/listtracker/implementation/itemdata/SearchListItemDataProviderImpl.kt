package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

import co.touchlab.stately.concurrency.AtomicBoolean
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider
import java.util.concurrent.atomic.AtomicInteger

/**
 * Search list data provider implementation
 */
internal class SearchListItemDataProviderImpl(
    private val infoProvider: AnalyticsListItemInfoProvider
) : ListItemDataProvider {

    /**
     * Becomes true at the first non-author item and is never reset, so later author items are
     * numbered as videos.
     */
    private val isReachedVideoBlock = AtomicBoolean(false)

    /**
     * THREADING SAFE
     */
    private val cachedAuthorsOriginalPosition = AtomicInteger(-1)

    /**
     * THREADING SAFE
     */
    private val cachedOriginalPosition = AtomicInteger(-1)

    /**
     * Fetches the data for the item by it's original position
     *
     * @return the list item data holder
     */
    override suspend fun invoke(originalPosition: Int): AnalyticsListItemDataHolder? {
        // A null id returns before calculatePosition, so the cached position is not advanced for
        // that item.
        val contentId = infoProvider.getIdByPosition(originalPosition)

        if (contentId == null) {
            return null
        }

        val trackPosition = calculatePosition(originalPosition)
        return trackPosition?.let { position ->
            AnalyticsListItemDataHolder(
                trackablePosition = position,
                resId = contentId,
                originType = infoProvider.getOriginTypeByPosition(originalPosition),
                streamType = infoProvider.getStreamTypeByPosition(originalPosition),
                isAudio = infoProvider.getIsAudioTypeByPosition(originalPosition),
                isLiveStream = infoProvider.getIsLiveStreamTypeByPosition(originalPosition),
                itemSourceUrl = infoProvider.getItemSourceUrlByPosition(originalPosition),
                categoryId = infoProvider.getCategoryIdByPosition(originalPosition),
            )
        }
    }

    private fun calculatePosition(position: Int): Int? {
        return if (position > cachedOriginalPosition.get()) { //Only positions past the last one are tracked
            // Recorded before classifying, so a repeated or earlier position is never numbered
            // twice.
            cachedOriginalPosition.set(position)
            val itemSourceUrl = infoProvider.getItemSourceUrlByPosition(position)
            if (
                itemSourceUrl != null &&
                itemSourceUrl.contains("search/authors") &&
                !isReachedVideoBlock.value //Authors items after the video block are counted as videos
            ) {
                cachedAuthorsOriginalPosition.set(position)
                position + 1 //Authors are numbered from one
            } else {
                //Videos are numbered from the end of the authors block
                isReachedVideoBlock.value = true
                // Authors at 0..2 are numbered 1..3, so a video at 3 gets 1 and one at 4 gets 2.
                // With no authors the cache stays -1, so a video at 0 gets 1.
                position.coerceAtLeast(0) - cachedAuthorsOriginalPosition.get()
            }
        } else {
            null
        }
    }
}
