package ru.renritec.multiplatform.core.analytics.listtracker.implementation.itemdata

/**
 * State of the last position a provider handled. Its lastOriginalPosition decides which later
 * positions are accepted.
 */
internal sealed interface ScrollPosition {

    /** Последняя оригинальная позиция */
    val lastOriginalPosition: Int

    /** Начальное состояние, [lastOriginalPosition] == -1 */
    object Initial : ScrollPosition {
        /**
         * -1 lets position 0 pass the "greater than last" check on the first render.
         */
        override val lastOriginalPosition: Int = -1
    }

    /** [lastOriginalPosition] не является трекабельной позицией,
     * следующая трекабельная позиция пересчитывается по количеству трекабельных айтемов до неё.
     * */
    @JvmInline
    value class UnTrackable(override val lastOriginalPosition: Int) : ScrollPosition

    /** [trackablePosition] - трекабельная позиция, [lastOriginalPosition] - оригинальная */
    data class Trackable(
        override val lastOriginalPosition: Int,
        val trackablePosition: Int,
    ) : ScrollPosition
}
