package ru.renritec.multiplatform.shared.analytics.listtracker.implementation.itemdata

/**
 * The scroll position container for the [CommonListItemDataProviderImpl]
 */
internal sealed interface ScrollPosition {

    /**
     * Highest original position already handled; requests at or below it return null.
     */
    val lastOriginalPosition: Int

    /**
     * Default value for the provider
     */
    object Initial : ScrollPosition {
        /**
         * -1 so that every position from 0 up counts as not yet handled.
         */
        override val lastOriginalPosition: Int = -1
    }

    /**
     * The item at the [lastOriginalPosition] index is available as a trackable object
     */
    data class Trackable(
        override val lastOriginalPosition: Int,
        val trackablePosition: Int,
    ) : ScrollPosition

    /**
     * The item at the [lastOriginalPosition] index isn't available as a trackable object
     */
    @JvmInline
    value class UnTrackable(override val lastOriginalPosition: Int) : ScrollPosition
}
