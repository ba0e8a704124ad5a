/*
 * Emits the stat options count times, the first after the start offset and each later one after
 * the delay; count 3, start 5000 ms and delay 10000 ms give beats at 5, 15 and 25 s.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.heartbeat.processor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat

class FiniteHeartBeatProcessor(
    options: RtOptionsStat
) : HeartBeatTimingsProcessor(options) {
    override suspend fun processTimings(
        collector: FlowCollector<RtOptionsStat>,
        count: Long,
        startMs: Long,
        delayMs: Long
    ) {
        for (i in 0L until count) {
            if (i == 0L) {
                delay(startMs)
            } else {
                delay(delayMs)
            }
            collector.emit(options)

            // No need to wait for a resume after the last heartbeat
            if (!active.get() && i != count - 1) {
                suspendUntilResumed()
            }
        }
    }

}
