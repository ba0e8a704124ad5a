/*
 * Emits the stat options until the collecting coroutine is cancelled and ignores count. Only the
 * first beat waits for the start offset and each later one waits for the delay. After a beat it
 * parks if paused.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat

class InfiniteHeartBeatProcessor(
    option: RtOptionsStat
) : HeartBeatTimingsProcessor(option) {

    /**
     * This is held on the instance, so a second collection of the flow skips the start offset and
     * begins with the delay.
     */
    private var firstRun = AtomicBoolean(true)

    override suspend fun processTimings(
        collector: FlowCollector<RtOptionsStat>,
        count: Long,
        startMs: Long,
        delayMs: Long
    ) {
        while (coroutineContext.isActive) {
            // Only the very first heartbeat waits for the start offset
            if (firstRun.get()) {
                firstRun.set(false)
                delay(startMs)
            } else {
                delay(delayMs)
            }
            collector.emit(options)

            if (!active.get()) {
                suspendUntilResumed()
            }
        }
    }

}
