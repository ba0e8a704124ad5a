/*
 * Base for objects with a one-way killed state: kill() sets a shared atomic flag, runs the
 * subclass's onKill, and logs creation and destruction with tag.
 */
package ru.renritec.adsdk.common.base

import java.util.concurrent.atomic.AtomicBoolean

import ru.renritec.adsdk.common.log.AdSdkLogger

abstract class KillableObject {

    protected val isKilled = AtomicBoolean(false)

    init {
        AdSdkLogger.v("$STATE_CREATED $tag ($this)")
    }

    fun kill() {
        // compareAndSet lets only the first kill call run onKill; any later call just logs a
        // warning.
        if (!isKilled.compareAndSet(false, true)) {
            AdSdkLogger.w("уже уничтожено $tag ($this)")
            return
        }
        onKill()
        AdSdkLogger.v("$STATE_KILLED $tag ($this)")
    }

    abstract fun onKill()

    abstract val tag: String

    companion object {
        private const val STATE_CREATED = "[создан]"
        private const val STATE_KILLED = "[уничтожен]"
    }
}
