package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

/**
 * Provides analytics data for list items
 */
interface ListItemDataProvider {

    /**
     * Fetches the data for the item by it's original position
     *
     * @return the list item data holder
     */
    suspend operator fun invoke(originalPosition: Int): AnalyticsListItemDataHolder?

    /**
     * Clear the scroll position cache
     */
    fun clearCachedScrollPosition() = Unit
}
