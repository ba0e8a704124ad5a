/*
 * Sends one analytics event for each of the first, second and third quartiles when the reported
 * playback position reaches a threshold derived from the media duration. adPositions holds the
 * pending thresholds, and Long.MAX_VALUE marks a quartile that is not armed or has already fired.
 * Thresholds are set by startTracking or calculateQuartiles, and calling either again re-arms all
 * three quartiles.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal

import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager

/**
 * Реализация класса, позволяющего расчитывать позиции квартилей медиа и отправлять событие аналитики при их достижении.
 *
 * @param analyticsManager логика отправки медиа аналитики.
 */
internal class PositionTracker(
    private val analyticsManager: AdGroupAnalyticsManager,
    private val adBreakIndex: Int
) {

    companion object {
        const val FIRST_QUARTILE_INDEX = 0
        const val SECOND_QUARTILE_INDEX = 1
        const val THIRD_QUARTILE_INDEX = 2
    }

    /**
     * Filled with Long.MAX_VALUE so no position can trigger an event before the quartiles are
     * calculated.
     */
    private val adPositions = LongArray(size = 3) { Long.MAX_VALUE }

    /**
     * Запускает калькуляцию позиций.
     *
     * @param duration длительность медиа.
     */
    fun startTracking(duration: Long) {
        calculateQuartiles(duration)
    }

    /**
     * Обработчик смены позиции медиа.
     */
    fun onAdPositionChanged(position: Long) {
        // A threshold is reset after firing, so each quartile reports once per calculation. A
        // large position jump can fire several quartiles in one call, in order.
        if (position >= adPositions[FIRST_QUARTILE_INDEX]) {
            adPositions[FIRST_QUARTILE_INDEX] = Long.MAX_VALUE

            analyticsManager.trackAdEvent(512, adBreakIndex)
        }
        if (position >= adPositions[SECOND_QUARTILE_INDEX]) {
            adPositions[SECOND_QUARTILE_INDEX] = Long.MAX_VALUE

            analyticsManager.trackAdEvent(1024, adBreakIndex)
        }
        if (position >= adPositions[THIRD_QUARTILE_INDEX]) {
            adPositions[THIRD_QUARTILE_INDEX] = Long.MAX_VALUE

            analyticsManager.trackAdEvent(
                eventType = 2048,
                adBreakIndex = adBreakIndex
            )
        }
    }

    /**
     * Обновляет позиции квартилей.
     */
    fun calculateQuartiles(duration: Long) {
        // Integer division: duration 10 gives thresholds 2, 4, 6. A duration under 4 gives all
        // zeros, so the first position fires all three events.
        val quartDuration = duration / 4

        adPositions[FIRST_QUARTILE_INDEX] = quartDuration
        adPositions[SECOND_QUARTILE_INDEX] = adPositions[FIRST_QUARTILE_INDEX] + quartDuration
        adPositions[THIRD_QUARTILE_INDEX] = adPositions[SECOND_QUARTILE_INDEX] + quartDuration
    }

}
