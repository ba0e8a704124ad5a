/*
 * Turns a range of shown list positions into card impression analytics events. Each position is
 * resolved to item data and then to a card. The cards are grouped by their runtime class and split
 * into chunks. Each chunk becomes at most one event, which is passed to the analytics manager.
 */
package ru.renritec.multiplatform.core.analytics.listtracker

import kotlin.ranges.IntProgression

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsCardEntity
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListCardFactory
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListScrollEventFactory
import ru.renritec.multiplatform.core.analytics.listtracker.api.AnalyticsListSource
import ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata.ListItemDataProvider

/**
 * chunkSize must be positive, because the standard chunked call throws for zero or negative sizes.
 */
internal class AnalyticsScrollListTrackerImpl<T : AnalyticsCardEntity>(
    private val analyticsManager: AnalyticsManager,
    private val eventFactory: AnalyticsListScrollEventFactory<T>,
    private val scrollSource: AnalyticsListSource,
    private val cardFactory: AnalyticsListCardFactory<T>,
    private val chunkSize: Int,
    private val itemDataProvider: ListItemDataProvider
) : AnalyticsScrollListTracker {

    /**
     * Example: with chunkSize 2, five cards of one class and two of another give chunks of 2, 2, 1
     * and 2, so at most four events. Groups are handled in the order their class first appears. A
     * chunk for which the event factory returns null sends nothing.
     */
    override suspend fun track(rangeShown: IntProgression) {
        // Positions for which the item data provider returns null are skipped. Each card takes the
        // item's trackablePosition, not the raw position from the range.
        val trackablePositions = rangeShown.mapNotNull { position ->
            itemDataProvider.invoke(position)?.let { itemData ->
                cardFactory.create(
                    position = itemData.trackablePosition,
                    scrollSource = scrollSource,
                    resId = itemData.resId,
                    originType = itemData.originType,
                    streamType = itemData.streamType,
                    isAudio = itemData.isAudio,
                    isLiveStream = itemData.isLiveStream,
                    itemSourceUrl = itemData.itemSourceUrl
                )
            }
        }
        // Карточки разных типов отправляются отдельными событиями, порциями по chunkSize
        trackablePositions
            .groupBy { it::class }
            .values
            .forEach { viewedVideosForOneFactory ->
                viewedVideosForOneFactory.chunked(chunkSize)
                    .mapNotNull { chunkList -> eventFactory.create(chunkList) }
                    .forEach { analyticsManager.trackEvent(it) }
            }
    }
}
