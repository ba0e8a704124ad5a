/*
 * Base for objects that can be killed once: only the first kill runs onKill, and later calls only
 * log a warning.
 */
package ru.renritec.adsdk.sdk.internal.common.clazz.base

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.adsdk.sdk.internal.common.log.Logger

internal abstract class KillableObject : Killable {

    protected val isKilled = AtomicBoolean(false)

    protected abstract val tag: String

    init {
        Logger.d("KillableObject", toString())
    }

    final override fun kill() {
        // compareAndSet checks and sets the flag in one step, so two threads calling kill together
        // cannot both reach onKill.
        if (!isKilled.compareAndSet(false, true)) {
            Logger.w("KillableObject", toString())
            return
        }

        Logger.d("KillableObject", toString())
        onKill()
        Logger.d("KillableObject", toString())
    }

    protected abstract fun onKill()

    companion object
}
