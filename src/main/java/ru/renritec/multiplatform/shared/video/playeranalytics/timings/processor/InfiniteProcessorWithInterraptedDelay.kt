/*
 * Emits interval heartbeats until cancelled, waiting delayInterval between them in steps of
 * contentTimeInterval. The wait is cut short once first play is not ready, but the heartbeat is
 * emitted either way.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Сбор метрик для бесконечных интервалов с прерыванием ожидания, если воспроизведение не готово
 */
class InfiniteProcessorWithInterraptedDelay : TimingsProcessor() {

    /**
     * Waits one step, then recurses with the remaining total while readiness holds and the step is
     * smaller than what is left. With step 1000 and total 2500 it waits 1000, 1000 and 1000, so
     * the total is rounded up to whole steps.
     */
    private suspend fun delayWithPause(
        delayInterval: Long,
        delayFull: Long,
        isPlayReady: () -> Boolean,
    ) {
        delay(delayInterval)
        if (!isPlayReady()) {
            return
        }
        if (delayInterval < delayFull) {
            delayWithPause(
                delayInterval = delayInterval,
                delayFull = delayFull - delayInterval,
                isPlayReady = isPlayReady
            )
        }
    }

    override suspend fun processTimings(timings: StatTimings, collector: FlowCollector<PlayerStat>) {
        val intervalEvent = (timings as? StatTimings.IntervalTimings) ?: return
        while (currentCoroutineContext().isActive) {
            delayWithPause(
                delayInterval = intervalEvent.contentTimeInterval,
                delayFull = intervalEvent.delayInterval,
                isPlayReady = { playSwitcher.isFirstPlayReady() }
            )
            collector.emit(
                InfinitePlayerStat(
                    contentTimeInterval = intervalEvent.contentTimeInterval,
                    timingsType = TimingsType.INTERVAL
                )
            )
        }
    }

}
