/*
 * Numbers search results for analytics with two independent counters: one for items whose source
 * url contains "search/combined", treated as authors, and one for all other items. Each position
 * is processed once and cached under mapMutex, and only positions without an id are skipped. The
 * counters are kept beside the cache and are not derived from it. For that reason
 * clearCachedScrollPosition resets both counters along with the cache, so numbering restarts from
 * 1.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Реализация [ListItemsDataProvider] для поиска: отслеживаемая позиция считается отдельными счетчиками
 * для авторов и для видео
 */
internal class SearchListItemsDataProvider(
    private val infoProvider: AnalyticsListItemInfoProvider,
) : ListItemsDataProvider {

    /**
     * Мапа для хранения и переиспользования ранее полученных данных о конкертном итеме списка.
     * Для позиций без id в мапе хранится null.
     */
    private val cachedScrollPositions: MutableMap<Int, AnalyticsListItemDataHolder?> = mutableMapOf()

    /**
     * Mutex for thread-safe access into [cachedScrollPositions]
     */
    private val mapMutex = Mutex()

    /**
     * Hold the last number given to each kind of item. They are pre-incremented on use, so the
     * first item of each kind gets 1.
     */
    private var authorCounter: Int = 0
    private var videoCounter: Int = 0

    override suspend fun invoke(rangeShown: IntProgression): Map<Int, AnalyticsListItemDataHolder>? = mapMutex.withLock {
        val result = mutableMapOf<Int, AnalyticsListItemDataHolder>()
        // Sorting makes numbering follow list order even for a descending progression. Example:
        // positions 0 (video), 1 (author) and 2 (video) get 1, 1 and 2. A later call with 2..3,
        // where 3 is an author, skips 2 and gives 3→2.
        rangeShown.sorted().forEach { position: Int ->
            if (cachedScrollPositions.containsKey(position)) return@forEach
            // Unlike the common provider, this one does not check trackability; a missing id alone
            // caches null and skips the position.
            val resId = infoProvider.getIdByPosition(position) ?: run {
                cachedScrollPositions[position] = null
                return@forEach
            }
            val canal = infoProvider.getItemSourceUrlByPosition(position)
            val isAuthor = canal?.contains("search/combined") == true
            val trackableIndex = if (isAuthor) ++authorCounter else ++videoCounter // порядковый номер появления итема своего типа в списке
            cachedScrollPositions[position] = AnalyticsListItemDataHolder(
                trackablePosition = trackableIndex,
                resId = resId,
                originType = infoProvider.getOriginTypeByPosition(position),
                streamType = infoProvider.getStreamTypeByPosition(position),
                isAudio = infoProvider.getIsAudioTypeByPosition(position),
                isLiveStream = infoProvider.getIsLiveStreamTypeByPosition(position),
                itemSourceUrl = infoProvider.getItemSourceUrlByPosition(position),
                categoryId = infoProvider.getCategoryIdByPosition(position),
            ).also { dataHolder: AnalyticsListItemDataHolder ->
                result[position] = dataHolder
            }
        }
        // Null when no new position got a number.
        if (result.isEmpty()) null else result
    }

    /**
     * Returns -1, never null, for a null position, a position never seen, or one cached as null.
     */
    override suspend fun getTrackableIndex(originalPosition: Int?): Int? {
        if (originalPosition == null) return -1
        return mapMutex.withLock {
            cachedScrollPositions[originalPosition]?.trackablePosition ?: -1
        }
    }

    /**
     * The counters are reset under the same lock as the cache, so an invoke running at the same
     * time cannot assign numbers from an emptied cache with old counter values.
     */
    override suspend fun clearCachedScrollPosition() = mapMutex.withLock {
        cachedScrollPositions.clear()
        authorCounter = 0
        videoCounter = 0
    }
}
