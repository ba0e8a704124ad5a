/*
 * Adds a one-time launch on top of the kill flag: launch is refused on a killed object, and a
 * second atomic flag lets only the first call run onLaunch while later calls are logged and
 * ignored.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.base

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.adsdk.sdk.internal.common.log.Logger

internal abstract class SingleLaunchObject : KillableObject(), Killable, Launchable {

    private val isLaunched = AtomicBoolean(false)

    final override fun launch() {
        // Checked before the launch flag, so a refused call on a killed object leaves isLaunched
        // unchanged.
        if (isKilled.get()) {
            Logger.e(tag, "launch - попытка использования уничтоженного экземпляра $this")
            return
        }

        if (!isLaunched.compareAndSet(false, true)) {
            Logger.w(tag, "launch - попытка запуска уже запущенного экземпляра $this")
            return
        }

        Logger.d(tag, "запускаю $this")
        onLaunch()
        Logger.d(tag, "запущен $this")
    }

    protected abstract fun onLaunch()

    companion object
}
