/*
 * Builds the end-screen autoplay countdown, in whole seconds, inside the caller's coroutine scope,
 * and hands it back only as the CoroutineTimer<Long> interface.
 */
package ru.renritec.player.plugin.renritec.tv.endscreen.utils

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.core.utils.coroutines.timer.api.CoroutineTimer
import ru.renritec.multiplatform.core.utils.coroutines.timer.impl.SimpleSecondsCountDownTimer

fun createAutoPlayTimer(timerDurationSec: Long, timerScope: CoroutineScope): CoroutineTimer<Long> {
    return SimpleSecondsCountDownTimer(
        timerScope = timerScope, timerDurationSec = timerDurationSec
    )
}
