package ru.renritec.adsdk.ui.internal.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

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
