/*
 * Makes one pass over the listed intervals, splitting each duration into delayInterval steps with
 * a wait for play activation after each, and emits a FinitePlayerStat of REPEAT type per step. The
 * last step waits only the remaining time and reports it as delay. The onEnd lambda sets the isEnd
 * flag that ends the loop for that interval.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

class RepeatedFiniteProcessor : TimingsProcessor() {

    /**
     * Ожидание шага [delayInterval], но не дольше [durationMax], и активации воспроизведения.
     * Если шаг последний, вызывается [onEnd]
     */
    private suspend fun delayWithEndCheck(
        delayInterval: Long,
        durationMax: Long,
        onEnd: () -> Unit,
    ) {
        val isEnd = durationMax <= delayInterval
        delay(if (isEnd) durationMax else delayInterval)
        playSwitcher.awaitPlayActivate()
        if (isEnd) {
            onEnd()
        }
    }

    override suspend fun processTimings(timings: StatTimings, collector: FlowCollector<PlayerStat>) {
        val intervalEvent = (timings as? StatTimings.IntervalTimings) ?: return
        // Readiness for DELAYED intervals is checked only once, because the filter runs over the
        // whole list before any waiting starts.
        timings.intervals
            .filter {
                when (it.delay) {
                    DelayType.DELAYED -> playSwitcher.isFirstPlayReady()
                    DelayType.IMMEDIATELY -> true
                }
            }.forEach {
                var durationMax = it.duration
                var isEnd = false
                while (!isEnd) {
                    delayWithEndCheck(
                        delayInterval = intervalEvent.delayInterval,
                        durationMax = durationMax,
                        onEnd = { isEnd = true }
                    )
                    if (isEnd) {
                        collector.emit(
                            FinitePlayerStat(
                                timingsType = TimingsType.REPEAT,
                                delay = durationMax
                            )
                        )
                    } else {
                        collector.emit(
                            FinitePlayerStat(timingsType = TimingsType.REPEAT)
                        )
                        // Shrinks what is left so the next call can detect the final step; for
                        // example, 2500 becomes 1500, then 500, which ends with delay 500.
                        durationMax -= intervalEvent.delayInterval
                    }
                }
            }
    }
}
