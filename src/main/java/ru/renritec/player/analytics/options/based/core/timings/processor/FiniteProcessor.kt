/*
 * Emits the stat count times, waiting initialDelay before the first emission and delayBetweenEvent
 * before each later one; a count of zero emits nothing.
 */
package ru.renritec.player.analytics.options.based.core.timings.processor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.player.analytics.options.based.core.models.Stat

public class FiniteProcessor(
    option: Stat,
) : TimingsProcessor(option = option) {

    override suspend fun FlowCollector<Stat>.processTimings(
        count: Long,
        initialDelay: Long,
        delayBetweenEvent: Long,
    ) {
        for (counter in 0 until count) {
            val delay = if (counter == 0L) {
                initialDelay
            } else {
                delayBetweenEvent
            }
            delay(delay)
            emit(stat)
            // When isResumed is false, the next delay waits for suspendUntilResumed, except after
            // the final emission, so the flow can end; with count 3 the check runs only after
            // emissions 0 and 1.
            if (!isResumed.get() && counter != count - 1L) {
                suspendUntilResumed()
            }
        }
    }
}
