package ru.renritec.player.analytics.options.based.core.timings.processor

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import ru.renritec.player.analytics.options.based.core.models.Stat

/**
 * Процессор, отправляющий беск. кол-во событий; если ожидание прервано паузой,
 * то после возобновления ожидание начинается заново без отправки события
 */
class RepeatInfiniteProcessor(option: Stat) : TimingsProcessor(option) {
    private var isFirstTiming = AtomicBoolean(true)

    override suspend fun FlowCollector<Stat>.processTimings(
        count: Long,
        initialDelay: Long,
        delayBetweenEvent: Long
    ) {
        if (!currentCoroutineContext().isActive) {
            return
        }
        var delayDuration = if (isFirstTiming.get()) {
            isFirstTiming.set(false)
            initialDelay
        } else {
            delayBetweenEvent
        }
        var hasDelayFinishedWithoutPause = delayWithEndCheck(
            durationMs = delayDuration,
            verificationStepMs = 250,
            pauseCondition = { !isResumed.get() },
        )
        while (true) {
            // After an interrupted wait nothing is sent and delayDuration is kept. The same delay,
            // initial or between events, runs again in full.
            if (hasDelayFinishedWithoutPause) {
                emit(stat)
                // This is the only way out of the loop. Cancellation during a wait surfaces from
                // delay instead.
                if (!currentCoroutineContext().isActive) {
                    return
                }
                delayDuration = if (isFirstTiming.get()) {
                    isFirstTiming.set(false)
                    initialDelay
                } else {
                    delayBetweenEvent
                }
            }
            hasDelayFinishedWithoutPause = delayWithEndCheck(
                durationMs = delayDuration,
                verificationStepMs = 250,
                pauseCondition = { !isResumed.get() },
            )
        }
    }

    /**
     * Замедлитель с возможностью паузы
     * При отсутствии паузы возвращает true, если нет - false
     *
     * @param durationMs - Полное время таймаута, например 10 секунд
     * @param verificationStepMs  - шаг, с которым будет происходить проверка на флаг паузы, например 250 мСек
     * @param pauseCondition - вызывается каждые @param verificationStepMs проверяем на состояние паузы
     */
    suspend fun delayWithEndCheck(
        durationMs: Long,
        verificationStepMs: Long,
        pauseCondition: (() -> Boolean),
    ) :Boolean{
        // The remainder is dropped: 1100 ms waits 1000 ms. Under 250 ms returns true at once with
        // no pause check.
        val cyclesNumber = durationMs / verificationStepMs

        for (i in 0 until cyclesNumber) {
            delay(verificationStepMs)

            if (pauseCondition()) {
                suspendUntilResumed()
                // Returning right after resume discards the steps already waited, so the caller
                // repeats the whole delay.
                return false
            }
        }
        return true
    }

    companion object
}
