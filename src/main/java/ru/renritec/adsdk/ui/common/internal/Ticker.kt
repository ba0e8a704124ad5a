/*
 * Calls onTick over and over on the scope that a subclass provides, until stop is called or the
 * scope is cancelled. start cancels any loop already running before it launches a new one.
 */
package ru.renritec.adsdk.ui.common.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal abstract class Ticker(val checkPeriodMs: Long) {
    private var timerJob: Job? = null

    abstract val scope: CoroutineScope

    abstract fun onTick()

    /**
     *  вызвать на пуск
     */
    fun start() {
        timerJob?.cancel()
        timerJob = run(period = checkPeriodMs)
    }

    /**
     *  вызвать на завершения
     */
    fun stop() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     *  Периодически вызывает onTick, пока корутина активна
     */
    private fun run(period: Long): Job = scope.launch {
        while (isActive) {
            // The wait comes before the call, so the first onTick happens one checkPeriodMs after
            // start rather than at once.
            delay(period)
            onTick()
        }
    }
}
