/*
 * Cycles through the listed intervals until cancelled, splitting each interval's duration into
 * delayInterval steps and emitting an InfinitePlayerStat after each step. The last step is
 * shortened to the remainder, which is reported in its delay field. The step helper and the loop
 * share the isEnd flag through the onEnd lambda, and the DELAYED filter is evaluated again on
 * every pass over the list.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Сбор метрик для бесконечно повторяющихся интервалов
 */
class RepeatInfiniteProcessor : TimingsProcessor() {

    /**
     * Ожидание шага [delayInterval], но не дольше [durationMax], и активации воспроизведения.
     * Если шаг последний, вызывается [onEnd]
     */
    private suspend fun delayWithEndCheck(
        delayInterval: Long,
        durationMax: Long,
        onEnd: () -> Unit,
    ) {
        // The step is the last one when what is left fits in a single step, which includes exactly
        // one step and zero.
        val isEnd = durationMax <= delayInterval
        delay(if (isEnd) durationMax else delayInterval)
        playSwitcher.awaitPlayActivate()
        if (isEnd) {
            onEnd()
        }
    }

    override suspend fun processTimings(timings: StatTimings, collector: FlowCollector<PlayerStat>) {
        val intervalEvent = (timings as? StatTimings.IntervalTimings) ?: return
        while (currentCoroutineContext().isActive) {
            timings.intervals
                .filter {
                    when (it.delay) {
                        DelayType.DELAYED -> playSwitcher.isFirstPlayReady()
                        DelayType.IMMEDIATELY -> true
                    }
                }.forEach {
                    var durationMax = it.duration
                    var isEnd = false
                    // With duration 2500 and step 1000 this emits after 1000, after another 1000,
                    // then a final stat with delay 500; a duration of 2000 ends with delay 1000.
                    while (!isEnd) {
                        delayWithEndCheck(
                            delayInterval = intervalEvent.delayInterval,
                            durationMax = durationMax,
                            onEnd = { isEnd = true }
                        )
                        if (isEnd) {
                            collector.emit(
                                InfinitePlayerStat(
                                    timingsType = TimingsType.INTERVAL,
                                    delay = durationMax
                                )
                            )
                        } else {
                            collector.emit(
                                InfinitePlayerStat(timingsType = TimingsType.INTERVAL)
                            )
                            durationMax -= intervalEvent.delayInterval
                        }
                    }
                }
        }
    }
}
