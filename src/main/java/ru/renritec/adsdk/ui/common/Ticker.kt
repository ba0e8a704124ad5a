/*
 * Calls onTick in a loop on the subclass's scope, waiting one period before each call, until stop
 * runs or the scope is cancelled.
 */
package ru.renritec.adsdk.ui.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal abstract class Ticker(
    private val checkPeriodMs: Long
) {
    abstract val scope: CoroutineScope

    private var timerJob: Job? = null


    fun start() {
        // Cancelling first keeps at most one loop alive when start is called twice.
        timerJob?.cancel()
        timerJob = run(checkPeriodMs)
    }

    fun stop() {
        timerJob?.cancel()
        timerJob = null
    }


    abstract fun onTick()


    private fun run(periodMs: Long): Job {
        return scope.launch {
            while (isActive) {
                // The delay comes before the tick, so with a 500 ms period the first onTick fires
                // 500 ms after start.
                delay(periodMs)
                onTick()
            }
        }
    }
}
