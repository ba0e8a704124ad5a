/*
 * Emits the stat count times with the same delays as FiniteProcessor, but cuts each delay into 250
 * ms steps and checks isResumed after every step, so a pause can take effect in the middle of a
 * wait.
 */
package ru.renritec.player.analytics.options.based.core.timings.processor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import ru.renritec.player.analytics.options.based.core.models.Stat

public class FiniteProcessorWithInterraptedDelay(
    option: Stat,
) : TimingsProcessor(option = option) {

    override suspend fun FlowCollector<Stat>.processTimings(
        count: Long,
        initialDelay: Long,
        delayBetweenEvent: Long,
    ) {
        /**
         * В основе работы эта же логика, что [FiniteProcessor], но с доп опциями
         */
        val stepMs = 250L
        for (counter in 0 until count) {
            val delay = if (counter == 0L) {
                initialDelay
            } else {
                delayBetweenEvent
            }
            delayWithPause(
                durationMs = delay,
                verificationStepMs = stepMs,
            ) {
                // False on the last iteration, so the final wait is never suspended, even when
                // isResumed is false.
                !isResumed.get() && counter != count - 1L
            }

            emit(stat)
        }
    }

    public suspend fun delayWithPause(
        durationMs: Long,
        verificationStepMs: Long,
        pauseCondition: () -> Boolean,
    ) {
        // The step count is rounded down, so a 1000 ms delay runs 4 steps, a 600 ms delay waits
        // only 500 ms, and a delay under 250 ms does not wait at all.
        repeat((durationMs / verificationStepMs).toInt()) {
            delay(verificationStepMs)
            if (pauseCondition()) {
                suspendUntilResumed()
            }
        }
    }

    public companion object
}
