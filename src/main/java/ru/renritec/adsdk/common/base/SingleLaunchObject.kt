/*
 * Adds a one-time launch to the kill lifecycle: launch() runs onLaunch only while not yet killed
 * and only on the first successful call.
 */
package ru.renritec.adsdk.common.base

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.adsdk.common.log.AdSdkLogger

abstract class SingleLaunchObject : KillableObject() {
    private val isLaunched = AtomicBoolean(false)

    fun launch() {
        if (isKilled.get()) {
            AdSdkLogger.e(tag, "launch - попытка использования уничтоженного экземпляра $this")
            return
        }
        // A repeated launch, even a concurrent one, loses the compareAndSet and only logs an
        // error.
        if (!isLaunched.compareAndSet(false, true)) {
            AdSdkLogger.e(
                tag,
                "launch - попытка запуска уже запущенного экземпляра $this",
            )
            return
        }
        AdSdkLogger.v(tag, "запускаю $this")
        onLaunch()
        AdSdkLogger.v(tag, "запущен $this")
    }

    abstract fun onLaunch()

}
