/*
 * Calls onTick on the ticker after every wait of period milliseconds, for as long as the calling
 * scope is active. A destroyed ticker is not stopped: an error is logged on each iteration
 * instead. Exceptions from onTick are caught and logged, so the loop keeps going.
 */
package ru.renritec.adsdk.video.common.base

import logging.AdSdkLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Пока scope активен, ждёт [period] и вызывает onTick у [ticker].
 */
internal suspend inline fun CoroutineScope.tickLoop(ticker: Ticker, period: Long) {
    while (isActive) {
        // delay sits outside the try block, so cancellation during the wait ends the loop instead
        // of being logged.
        delay(period)
        try {
            if (ticker.isDestroyed.get().not()) {
                ticker.onTick()
            } else {
                ("onTick" + " - ").apply {
                    AdSdkLog.logger().let { AdSdkLog -> AdSdkLog }.e(
                        "AdSDK[Video]",
                        ((ticker.logTag() + " : ") + this) + "попытка использования уничтоженного экземпляра $ticker"
                    )
                }
            }
        } catch (err: Throwable) {
            // Catching Throwable means one bad tick does not end the loop.
            AdSdkLog.logger().e("AdSDK[Video]", ticker.logTag() + " : " + "ошибка в onTick: $err")
        }
    }
}
