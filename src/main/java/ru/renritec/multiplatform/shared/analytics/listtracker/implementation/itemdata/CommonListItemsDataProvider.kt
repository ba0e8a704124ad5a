/*
 * Assigns consecutive analytics numbers, starting at 1, to list items as they first appear on
 * screen. Items that the info provider marks as not trackable, or that have no id, get no number.
 * Every position seen is cached under mapMutex, so later calls for positions already shown add
 * nothing and keep their numbers. clearCachedScrollPosition drops the cache, and numbering then
 * restarts from 1.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Дефолтная реализация [ListItemsDataProvider]
 */
internal class CommonListItemsDataProvider(
    private val infoProvider: AnalyticsListItemInfoProvider,
) : ListItemsDataProvider {

    /**
     * Мапа для хранения и переиспользования ранее полученных данных о конкертном итеме списка.
     * Для неотслеживаемых позиций в мапе хранится null.
     */
    private val cachedScrollItems: MutableMap<Int, AnalyticsListItemDataHolder?> = mutableMapOf()

    /**
     * Mutex for thread-safe access into [cachedScrollItems]
     */
    private val mapMutex = Mutex()

    /**
     * Only positions not yet in the cache are reported. If all of rangeShown was seen before, or
     * none of it is trackable, null is returned instead of an empty map.
     */
    override suspend fun invoke(rangeShown: IntProgression): Map<Int, AnalyticsListItemDataHolder>? = mapMutex.withLock {
        val result = mutableMapOf<Int, AnalyticsListItemDataHolder>()
        // следующий отслеживаемый номер позиции
        var lastTrackablePosition: Int = getNextTrackablePosition(1)
        // Numbers follow the order of the progression, so a descending range numbers its higher
        // positions first. Example: a first call with 0..3 where position 1 is not trackable gives
        // 0→1, 2→2 and 3→3. A later call with 2..5 skips 2 and 3 and gives 4→4 and 5→5.
        for (position: Int in rangeShown) {
            if (cachedScrollItems.containsKey(position)) continue
            // A null entry marks the position as checked, so the provider is not asked about it
            // again until the cache is cleared.
            if (!infoProvider.getIsTrackableItem(position) || infoProvider.getIdByPosition(position) == null) {
                cachedScrollItems[position] = null
                continue
            }
            val dataHolder = AnalyticsListItemDataHolder(
                trackablePosition = lastTrackablePosition,
                resId = infoProvider.getIdByPosition(position) ?: "",
                originType = infoProvider.getOriginTypeByPosition(position),
                streamType = infoProvider.getStreamTypeByPosition(position),
                isAudio = infoProvider.getIsAudioTypeByPosition(position),
                isLiveStream = infoProvider.getIsLiveStreamTypeByPosition(position),
                itemSourceUrl = infoProvider.getItemSourceUrlByPosition(position),
                categoryId = infoProvider.getCategoryIdByPosition(position),
            )
            result[position] = dataHolder
            cachedScrollItems[position] = dataHolder
            lastTrackablePosition += 1
        }
        if (result.isEmpty()) null else result
    }

    /**
     * Returns null until at least one trackable item is cached. After that it returns the cached
     * item's number, or, for a position that is unknown or not trackable, the number the next
     * trackable item would get.
     */
    override suspend fun getTrackableIndex(originalPosition: Int?): Int? = mapMutex.withLock {
        if (originalPosition == null || cachedScrollItems.isEmpty() || !cachedScrollItems.values.any { it != null }) {
            null
        } else {
            cachedScrollItems[originalPosition]?.trackablePosition ?: getNextTrackablePosition(-1)
        }
    }

    override suspend fun clearCachedScrollPosition() = mapMutex.withLock {
        cachedScrollItems.clear()
    }

    /**
     * Takes no lock itself; both callers here run it while already holding mapMutex.
     */
    fun getNextTrackablePosition(defaultPosition: Int): Int =
        cachedScrollItems.values.filterNotNull().maxOfOrNull { it.trackablePosition }?.plus(1) ?: defaultPosition
}
