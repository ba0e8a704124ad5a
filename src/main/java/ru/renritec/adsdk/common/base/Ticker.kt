/*
 * Calls onTick repeatedly in a coroutine on the given dispatcher. start() runs onStart and
 * launches the loop. stop() cancels the job and runs onStop. kill() stops the ticker and cancels
 * the scope, after which start refuses to run.
 */
package ru.renritec.adsdk.common.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.renritec.adsdk.common.log.AdSdkLogger

abstract class Ticker(
    private val period: Long,
    tickDispatcher: CoroutineDispatcher,
) : KillableObject() {

    private val scope = CoroutineScope(tickDispatcher)

    private var timerJob: Job? = null
    private var isRunning = false

    fun start() {
        if (isKilled.get()) {
            AdSdkLogger.e(
                tag,
                "start - попытка использования уничтоженного экземпляра $this",
            )
            return
        }
        // A start while already running is ignored, so onStart is not repeated.
        if (isRunning) {
            return
        }
        onStart()
        isRunning = true
        timerJob = run(period)
    }

    fun stop() {
        timerJob?.cancel()
        timerJob = null
        // There is no running check here, so onStop runs even if start was never called.
        onStop()
        isRunning = false
    }

    override fun onKill() {
        stop()
        scope.cancel()
    }

    abstract fun onStart()

    abstract fun onTick()

    abstract fun onStop()

    /**
     * Запускает таймер в корутине на tickDispatcher.
     * Вызов onTick можно ожидать раз в period миллисекунд
     */
    private fun run(
        period: Long,
    ): Job = scope.launch {
        if (!isActive) return@launch
        // With period 1000, the first tick comes about 1000 ms after start, then one every 1000 ms
        // plus onTick's own run time.
        delay(period)
        while (true) {
            // Any Throwable from onTick is logged and swallowed so one failing tick does not end
            // the loop; cancellation ends it at the isActive check or inside delay.
            try {
                if (!isKilled.get()) {
                    onTick()
                } else {
                    AdSdkLogger.e(
                        tag,
                        "onTick - попытка использования уничтоженного экземпляра ${this@Ticker}",
                    )
                }
            } catch (throwable: Throwable) {
                AdSdkLogger.e(tag, "ошибка в onTick: $throwable")
            }
            if (!isActive) return@launch
            delay(period)
        }
    }

}
