package ru.renritec.multiplatform.shared.analytics.listtracker.api

/**
 * Accepts a null position. Returns null for items that are not tracked.
 */
interface AnalyticsListPositionsProvider {

    /**
     * return tracked item index for original one if this item should be tracked and null otherwise
     */
    suspend fun getTrackableIndex(originalPosition: Int?): Int?
}
