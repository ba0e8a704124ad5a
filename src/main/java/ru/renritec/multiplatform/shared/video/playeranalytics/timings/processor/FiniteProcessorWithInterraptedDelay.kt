/*
 * Walks each listed interval in steps of delayInterval, emitting a FinitePlayerStat per step plus
 * one for the remainder, but checks first-play readiness instead of awaiting activation. When
 * readiness is lost after a step, the rest of that interval, including its remainder stat, is
 * skipped and the next interval begins.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Сбор метрик для конечных интервалов с прерыванием, если воспроизведение не готово
 */
class FiniteProcessorWithInterraptedDelay(

) : TimingsProcessor() {

    /**
     * Ожидание шага [delayInterval], но не дольше [durationInterval].
     * Возвращает результат [isPlayReady] после ожидания
     */
    private suspend fun delayWithPause(
        delayInterval: Long,
        durationInterval: Long,
        isPlayReady: () -> Boolean,
    ): Boolean {
        // Inside processTimings this runs only when the duration holds at least one whole step, so
        // in practice the wait is the full delayInterval.
        delay(minOf(delayInterval, durationInterval))
        return isPlayReady()
    }

    override suspend fun processTimings(timings: StatTimings, collector: FlowCollector<PlayerStat>) {
        val intervalEvent = (timings as? StatTimings.IntervalTimings) ?: return
        val delayInterval = intervalEvent.delayInterval
        timings.intervals
            .filter {
                when (it.delay) {
                    DelayType.DELAYED -> playSwitcher.isFirstPlayReady()
                    DelayType.IMMEDIATELY -> true
                }
            }.forEach { interval ->
                if (delayInterval > 0) {
                    repeat((interval.duration / delayInterval).toInt()) {
                        if (!delayWithPause(
                                delayInterval = delayInterval,
                                durationInterval = interval.duration,
                                isPlayReady = { playSwitcher.isFirstPlayReady() }
                            )
                        ) {
                            // Leaves only the current interval; the forEach continues with the
                            // next one.
                            return@forEach
                        }
                        collector.emit(
                            FinitePlayerStat(
                            )
                        )
                    }
                }

                // With a non-positive step no steps run, and delay carries the step value itself;
                // with step 1000 and duration 2500 it carries 500.
                collector.emit(
                    FinitePlayerStat(
                        delay =
                        if (delayInterval > 0)
                            interval.duration % delayInterval
                        else
                            delayInterval
                    )
                )
            }
    }
}
