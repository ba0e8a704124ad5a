package ru.renritec.adsdk.ui.internal.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Calls [tick] every [periodMs] ms in [scope] from [start] until [stop].
 */
internal abstract class Ticker(private val periodMs: Long) {
    private var job: Job? = null

    abstract val scope: CoroutineScope

    abstract fun tick()

    fun start() {
        job?.cancel()
        job = scope.launch { runTicker(periodMs, this@Ticker) }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}

/**
 * Пока корутина активна, раз в [periodMs] мс вызывает [Ticker.tick].
 *
 * @param periodMs
 * @param controller
 */
private suspend fun CoroutineScope.runTicker(
    periodMs: Long,
    controller: Ticker,
) {
    while (isActive) {
        // The delay comes before the tick, so the first tick fires one period after start.
        delay(periodMs)
        controller.tick()
    }
}
