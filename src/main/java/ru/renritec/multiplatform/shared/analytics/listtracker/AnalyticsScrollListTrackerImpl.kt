package ru.renritec.multiplatform.shared.analytics.listtracker

import kotlin.ranges.IntProgression

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsCardEntity
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListCardFactory
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListScrollEventFactory
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata.ListItemsDataProvider

/**
 * Cards are grouped by runtime class, so each event holds one card type. Each group is split into
 * events of at most chunkSize cards. For example, 45 clips with chunkSize 20 give events of 20, 20
 * and 5. Events the factory returns as null are not sent.
 */
internal class AnalyticsScrollListTrackerImpl<T : AnalyticsCardEntity>(
    private val analyticsManager: AnalyticsManager,

    private val eventFactory: AnalyticsListScrollEventFactory<T>,

    private val scrollSource: AnalyticsListSource,

    private val cardFactory: AnalyticsListCardFactory<T>,

    /**
     * Максимальное количество карточек в одном ивенте.
     * */
    private val chunkSize: Int,

    /**
     * Определяет, какие итемы нужно тречить.
     * */
    private val itemsDataProvider: ListItemsDataProvider,
) : AnalyticsScrollListTracker {

    /**
     * If the provider returns null, nothing is sent. Null entries and items for which the factory
     * returns null are dropped before events are built.
     */
    override suspend fun track(rangeShown: IntProgression) {
        itemsDataProvider.invoke(rangeShown)
            ?.values
            ?.filterNotNull()
            ?.map {
                it.run {
                    // Each item keeps its trackablePosition, not its raw adapter index.
                    cardFactory.create(
                        position = trackablePosition,
                        scrollSource = scrollSource,
                        resId = resId,
                        originType = originType,
                        streamType = streamType,
                        isAudio = isAudio,
                        isLiveStream = isLiveStream,
                        itemSourceUrl = itemSourceUrl,
                        categoryId = categoryId
                    )
                }
            }
            ?.filterNotNull()
            /**
             * Некоторые списки содержат разные типы карточек.
             * Например есть клипы, стримы и видосы в полке трансляции.
             * Далее мы не можем засунуть их в один ивент, поэтому для каждого такого типа нам надо вызвать self методо с отдельным списков, то бишь:
             * 1) Клипы
             * 2) Стримы
             * 3) Видосы
             * */
            ?.groupBy { it::class }
            ?.values
            ?.forEach { items ->
                /**
                 * Аналитике нельзя слать больше `chunkSize` итемов. Если новых итемов слишком много, то разбиваем по бекету.
                 * */
                items
                    .chunked(size = chunkSize)
                    .mapNotNull { eventFactory.create(it) }
                    .forEach { analyticsManager.trackEvent(event = it) }
            }
    }

    override suspend fun getTrackableIndex(
        originalPosition: Int?
    ): Int? {
        return itemsDataProvider.getTrackableIndex(originalPosition)
    }

    override suspend fun clearCachedScrollPosition() {
        itemsDataProvider.clearCachedScrollPosition()
    }
}
