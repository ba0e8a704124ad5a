package ru.renritec.player.core.utls

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

/**
 * Хелпер, который каждые [period] мс генерирует элемент.
 *
 * Первая запись запускается через [initialDelay] мс после старта. Каждая следующая запись запускается через [period] мс от конца предыдущей.
 */
internal fun tickerFlow(
    initialDelay: Long,
    period: Long,
) = flow {
    // Never completes on its own; it stops only when the collecting coroutine is cancelled.
    delay(initialDelay)

    while (true) {
        emit(Unit)
        delay(period)
    }
}
