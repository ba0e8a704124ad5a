package ru.renritec.multiplatform.core.utils.coroutines.timer

import kotlin.time.Duration
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Создает [Flow], эмитящий события по таймеру с заданным интервалом.
 *
 * @param period интервал между последующими эмиссиями [Flow].
 *   - Если `period` меньше или равен нулю, поток выполняется на максимально возможной скорости.
 * @param initialDelay задержка перед первой эмиссией.
 */
public fun tickerFlow(
    period: Duration,
    initialDelay: Duration = Duration.ZERO,
): Flow<Unit> {
    return flow {
        // A zero or negative initialDelay returns at once, so the first tick comes immediately.
        delay(initialDelay)

        while (true) {
            // Stops the loop once the collecting coroutine is cancelled.
            if (currentCoroutineContext().isActive) {
                emit(Unit)
                delay(period)
            } else {
                break
            }
        }
    }
}
