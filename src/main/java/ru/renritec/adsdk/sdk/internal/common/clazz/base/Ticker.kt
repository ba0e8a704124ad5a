/*
 * Runs a repeating coroutine on the given dispatcher between start and stop, waiting period ms and
 * then calling onTick. start calls onStart, marks the ticker running and launches the loop. stop
 * cancels the loop, calls onStop and clears the mark. kill stops the ticker and cancels its scope,
 * after which start is refused.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import ru.renritec.adsdk.sdk.internal.common.log.Logger

/**
 * Абстрактный тикальщик в многопоточной среде.
 */
internal abstract class Ticker(
    /**
     * Период тиков в мс
     */
    val period: Long,
    tickDispatcher: CoroutineDispatcher
) : KillableObject() {

    /**
     * Keeps a second start from launching a second loop while one is running; only stop clears it.
     */
    private var isRunning: Boolean = false

    /**
     * Owned by this ticker and cancelled only in onKill.
     */
    private val scope: CoroutineScope = CoroutineScope(tickDispatcher)
    private var timerJob: Job? = null

    /**
     * Запускает тикальщика
     */
    fun start() {
        if (isKilled.get()) {
            Logger.e(tag, "start - попытка использования уничтоженного экземпляра $this")
            return
        }

        // A repeated start while running is ignored, so onStart runs once per start/stop cycle.
        if (isRunning) return

        onStart()
        isRunning = true
        timerJob = run(period)
    }

    /**
     * Останавливает тикальщика
     */
    fun stop() {
        // Nothing checks isRunning here, so calling stop when not running still calls onStop.
        timerJob?.cancel()
        timerJob = null
        onStop()
        isRunning = false
    }

    override fun onKill() {
        stop()
        scope.cancel()
    }

    /**
     * The first tick comes one full period after start: with period 1000, ticks run at about 1 s,
     * 2 s and 3 s. delay sits outside the try, so a cancellation ends the loop.
     */
    private fun run(period: Long) = scope.launch {
        while (isActive) {
            delay(period)
            try {
                // после уничтожения тик только логируется, цикл продолжается до отмены scope
                if (isKilled.get()) {
                    Logger.e(tag, "onTick - попытка использования уничтоженного экземпляра ${this@Ticker}")
                } else {
                    onTick()
                }
            } catch (t: Throwable) {
                // Catching Throwable keeps one failing tick from ending the loop, and the next
                // tick still follows after period.
                Logger.d(tag, "ошибка в onTick: $t")
            }
        }
    }

    /**
     * Вызывается на старте тикальщика
     */
    abstract fun onStart()

    /**
     * Вызывается на остановке тикальщика
     */
    abstract fun onStop()

    /**
     * Вызывается на каждом тике, с периодичностью [period]
     */
    abstract fun onTick()
}
