/*
 * Emits the stat repeatedly until the coroutine is cancelled, waiting initialDelay once and
 * delayBetweenEvent after that; count is ignored, and after each emission it calls
 * suspendUntilResumed while isResumed is false.
 */
package ru.renritec.player.analytics.options.based.core.timings.processor

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

import ru.renritec.player.analytics.options.based.core.models.Stat

public class InfiniteProcessor(
    option: Stat,
) : TimingsProcessor(
    option = option
) {

    /**
     * Held per instance, so a second processTimings call on the same object skips initialDelay.
     */
    private var isFirstTiming = AtomicBoolean(true)

    override suspend fun FlowCollector<Stat>.processTimings(
        count: Long,
        initialDelay: Long,
        delayBetweenEvent: Long,
    ) {
        while (coroutineContext.isActive) {
            val delay = if (isFirstTiming.get()) {
                isFirstTiming.set(false)
                initialDelay
            } else {
                delayBetweenEvent
            }
            delay(delay)
            emit(stat)
            if (!isResumed.get()) {
                suspendUntilResumed()
            }
        }
    }
}
