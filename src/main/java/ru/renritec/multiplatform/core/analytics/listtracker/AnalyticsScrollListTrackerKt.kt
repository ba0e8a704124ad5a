/*
 * Exposes the scroll list tracker through a public factory function while the implementation class
 * stays internal.
 */
package ru.renritec.multiplatform.core.analytics.listtracker

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsCardEntity
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListCardFactory
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListScrollEventFactory
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata.ListItemDataProvider

/**
 * The parameter order here differs from the constructor: itemDataProvider comes fourth here but
 * last in the implementation, and arguments are passed by position. Keep both orders in step when
 * adding parameters.
 */
public fun <T : AnalyticsCardEntity> AnalyticsScrollListTracker(
    analyticsManager: AnalyticsManager,
    eventFactory: AnalyticsListScrollEventFactory<T>,
    scrollSource: AnalyticsListSource,
    itemDataProvider: ListItemDataProvider,
    cardFactory: AnalyticsListCardFactory<T>,
    chunkSize: Int,
): AnalyticsScrollListTracker = AnalyticsScrollListTrackerImpl(
    analyticsManager,
    eventFactory,
    scrollSource,
    cardFactory,
    chunkSize,
    itemDataProvider
)
