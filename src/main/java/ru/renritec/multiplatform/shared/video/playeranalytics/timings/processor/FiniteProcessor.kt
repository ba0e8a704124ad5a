/*
 * Emits FinitePlayerStat heartbeats over each listed interval once, in steps of delayInterval. It
 * waits for play activation before each step's emit and ends every interval with one stat that
 * carries the leftover time.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Сбор метрик для конечных интервалов
 */
class FiniteProcessor(
) : TimingsProcessor() {

    override suspend fun processTimings(timings: StatTimings, collector: FlowCollector<PlayerStat>) {
        val intervalEvent = (timings as? StatTimings.IntervalTimings) ?: return
        // The filter runs over the whole list before any waiting starts, so readiness for DELAYED
        // intervals is checked only once, at the start.
        timings.intervals
            .filter {
                when (it.delay) {
                    DelayType.DELAYED -> playSwitcher.isFirstPlayReady()
                    DelayType.IMMEDIATELY -> true
                }
            }.forEach { interval ->
                repeat((interval.duration / intervalEvent.delayInterval).toInt()) {
                    delay(intervalEvent.delayInterval)
                    playSwitcher.awaitPlayActivate()
                    collector.emit(
                        FinitePlayerStat()
                    )
                }
                // Carries the remainder that whole steps could not cover; for example, duration
                // 2500 and step 1000 give two step emits, then this one with delay 500.
                collector.emit(
                    FinitePlayerStat(
                        delay = interval.duration % intervalEvent.delayInterval
                    )
                )
            }
    }
}
