/*
 * Emits "firstQuartile", "midpoint" and "thirdQuartile" once each as the ad position reaches 25%,
 * 50% and 75% of its duration. startTracking computes the thresholds, and the caller then feeds
 * positions into onAdPositionChanged.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.adevent.internal

import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.util.asMs

internal class PositionTracker(
    private val trackEvent: (String) -> Unit
) {

    private var firstQuartile: Ms? = null
    private var midpoint: Ms? = null
    private var thirdQuartile: Ms? = null

    fun startTracking(duration: Ms) {
        // Calling this again recomputes and re-arms all three thresholds.
        calculateQuartiles(duration)
    }

    /**
     * Надо вызывать каждый раз, когда текущая позиция воспроизведения изменилась на значение [position]
     */
    fun onAdPositionChanged(position: Ms) {
        // Nulling a threshold after it fires makes each event one-shot; a jump past several
        // thresholds fires all of them in order in a single call.
        if (firstQuartile?.let { position >= it } == true) {
            trackEvent("firstQuartile")
            firstQuartile = null
        }
        if (midpoint?.let { position >= it } == true) {
            trackEvent("midpoint")
            midpoint = null
        }
        if (thirdQuartile?.let { position >= it } == true) {
            trackEvent("thirdQuartile")
            thirdQuartile = null
        }
    }

    /**
     * четверти рассчитываются относительно [duration]
     */
    private fun calculateQuartiles(duration: Ms) {
        // For a duration of 10000 ms the thresholds are 2500, 5000 and 7500. A zero duration makes
        // all three zero, so the first position report fires all three events.
        val quarterOfDuration = duration / 4
        val twoQuartersOfDuration = quarterOfDuration + quarterOfDuration
        firstQuartile = quarterOfDuration.asMs()
        midpoint = twoQuartersOfDuration.asMs()
        thirdQuartile = (twoQuartersOfDuration + quarterOfDuration).asMs()
    }
}
