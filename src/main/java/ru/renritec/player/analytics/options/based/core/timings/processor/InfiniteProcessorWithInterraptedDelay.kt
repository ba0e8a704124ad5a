package ru.renritec.player.analytics.options.based.core.timings.processor

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * Процессор, дающий возможность отправить беск. кол-во событий с паузой по вызову suspendUntilResumed
 * Для случаев, когда надо сначала отправить stat с одной паузой(initialDelay),
 * а потом через паузу между ивентами (delayBetweenEvent)
 */
class InfiniteProcessorWithInterraptedDelay(option: Stat) : TimingsProcessor(option) {
    private var isFirstTiming = AtomicBoolean(true)

    override suspend fun FlowCollector<Stat>.processTimings(
        count: Long,
        initialDelay: Long,
        delayBetweenEvent: Long
    ) {
        while (currentCoroutineContext().isActive) {
            delayWithPause(
                durationMs = if (isFirstTiming.get()) {
                    // The flag lives on the instance, so only this processor's very first wait
                    // uses initialDelay.
                    isFirstTiming.set(false)
                    initialDelay
                } else {
                    delayBetweenEvent
                },
                verificationStepMs = 250,
                pauseCondition = { !isResumed.get() },
            )
            emit(stat)
        }
    }

    /**
     * Замедлитель с возможностью паузы
     *
     * @param durationMs - Полное время таймаута, например 10 секунд
     * @param verificationStepMs  - шаг, с которым будет происходить проверка на флаг паузы, например 250 мСек
     * @param pauseCondition - вызывается каждые @param verificationStepMs проверяем на состояние паузы
     */
    private suspend fun delayWithPause(
        durationMs: Long,
        verificationStepMs: Long,
        pauseCondition: (() -> Boolean),
    ) {
        // Integer division drops the remainder: 1100 ms gives 4 steps, so 1000 ms are waited.
        // Under 250 ms gives no steps and the event is sent at once.
        val cyclesNumber = durationMs / verificationStepMs

        for (i in 0 until cyclesNumber) {
            delay(verificationStepMs)

            // The pause is checked only after a step ends, so it is noticed up to 250 ms late.
            // After resume, the remaining steps continue; the wait does not restart.
            if (pauseCondition()) {
                suspendUntilResumed()
            }
        }
    }

    companion object
}
