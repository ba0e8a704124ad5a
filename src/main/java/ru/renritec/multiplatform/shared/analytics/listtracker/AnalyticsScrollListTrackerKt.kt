/*
 * Builds a scroll list tracker from its collaborators, exposing the internal implementation
 * through a public function named like the interface.
 */
package ru.renritec.multiplatform.shared.analytics.listtracker

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsCardEntity
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListCardFactory
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListScrollEventFactory
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata.ListItemsDataProvider

/**
 * With the default chunkSize of 20, 45 cards of one type go out as events of 20, 20 and 5; a
 * chunkSize of zero or less makes chunked throw once track runs.
 */
fun <T : AnalyticsCardEntity> AnalyticsScrollListTracker(
    analyticsManager: AnalyticsManager,

    eventFactory: AnalyticsListScrollEventFactory<T>,

    /**
     * Источник впечатления, напрх: список рекомендаций, аналитика нередко делит такие источники на группы.
     * */
    scrollSource: AnalyticsListSource,

    itemsDataProvider: ListItemsDataProvider,

    cardFactory: AnalyticsListCardFactory<T>,

    /**
     * Максимальное количество карточек в одном ивенте.
     * */
    chunkSize: Int = 20,
): AnalyticsScrollListTracker {
    // Arguments pass through by name, and scroll position caching and index mapping stay with
    // itemsDataProvider rather than the tracker itself.
    return AnalyticsScrollListTrackerImpl<T>(
        analyticsManager = analyticsManager,
        eventFactory = eventFactory,
        scrollSource = scrollSource,
        cardFactory = cardFactory,
        chunkSize = chunkSize,
        itemsDataProvider = itemsDataProvider,
    )
}
