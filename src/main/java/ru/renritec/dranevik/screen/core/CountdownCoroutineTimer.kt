// Written from its caller (BaseOtpViewModel): the resend countdown of the OTP screen.
package ru.renritec.dranevik.screen.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts down from the given seconds in [scope], once a second, handing each second left to [onTick]; the last tick
 * is 0, when the timer is no longer running. A new start replaces a running countdown.
 */
class CountdownCoroutineTimer(
    private val scope: CoroutineScope,
    private val onTick: (Int) -> Unit,
) {
    private var job: Job? = null

    var isRunning: Boolean = false
        private set

    fun start(seconds: Int) {
        job?.cancel()
        isRunning = true
        job = scope.launch {
            for (tick in seconds downTo 1) {
                onTick(tick)
                delay(1000)
            }
            isRunning = false
            onTick(0)
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        isRunning = false
    }
}
