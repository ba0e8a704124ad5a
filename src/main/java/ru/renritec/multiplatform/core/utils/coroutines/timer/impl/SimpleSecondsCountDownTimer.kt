/*
 * Builds a countdown timer that ticks once a second and reports the seconds still left as a Long,
 * through SecondsCountDownTickFormatter.
 */
package ru.renritec.multiplatform.core.utils.coroutines.timer.impl

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.core.utils.coroutines.timer.CoroutineTimer
import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimer

fun SimpleSecondsCountDownTimer(
    timerScope: CoroutineScope,
    timerDurationSec: Long
): CoroutineTimer<Long> {
    return CoroutineTimer(
        timerScope = timerScope,
        timerDurationMs = timerDurationSec * 1000,
        timerUpdateIntervalMs = 1000,
        tickFormatter = SecondsCountDownTickFormatter()
    )
}
