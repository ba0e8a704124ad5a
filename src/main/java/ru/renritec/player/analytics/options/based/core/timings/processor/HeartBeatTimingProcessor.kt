package ru.renritec.player.analytics.options.based.core.timings.processor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * The finite timing processor of the interval stat handler factories (written from their calls):
 * [count] heartbeats, the first after the stat's start, the others [delay] apart. While the
 * manager has the processor paused, it waits after a heartbeat (not after the last) until resumed.
 */
class HeartBeatTimingProcessor(private val option: Stat) : TimingsProcessor(option) {

    override suspend fun emitHeartBeats(collector: FlowCollector<Stat>, count: Long, start: Long, delay: Long) {
        for (counter in 0 until count) {
            delay(if (counter == 0L) start else delay)
            collector.emit(option)
            if (counter != count - 1L) {
                awaitActive()
            }
        }
    }
}
