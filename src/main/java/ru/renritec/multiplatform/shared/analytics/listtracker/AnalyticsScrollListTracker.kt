package ru.renritec.multiplatform.shared.analytics.listtracker

import kotlin.ranges.IntProgression

/**
 * Drop in решение для любого скроллящегося списка.
 * */
interface AnalyticsScrollListTracker {

    /**
     * Accepts any IntProgression, so stepped or reversed ranges are passed through as they are.
     */
    suspend fun track(rangeShown: IntProgression)

    suspend fun getTrackableIndex(originalPosition: Int?): Int?

    suspend fun clearCachedScrollPosition()
}
