/*
 * Emits an interval heartbeat with the configured contentTimeInterval until its coroutine is
 * cancelled. Each heartbeat comes after waiting delayInterval and then calling awaitPlayActivate,
 * so a tick can come later than delayInterval when that call suspends.
 */
package ru.renritec.multiplatform.shared.video.playeranalytics.timings.processor

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat

/**
 * Сбор метрик для бесконечных интервалов
 */
class InfiniteProcessor : TimingsProcessor() {
    override suspend fun processTimings(timings: StatTimings, collector: FlowCollector<PlayerStat>) {
        val intervalEvent = (timings as? StatTimings.IntervalTimings) ?: return
        // delay is cancellable, so cancellation usually ends the loop inside the wait rather than
        // at this check.
        while (currentCoroutineContext().isActive) {
            delay(intervalEvent.delayInterval)
            playSwitcher.awaitPlayActivate()
            collector.emit(
                InfinitePlayerStat(
                    contentTimeInterval = intervalEvent.contentTimeInterval,
                    timingsType = TimingsType.INTERVAL
                )
            )
        }
    }
}
