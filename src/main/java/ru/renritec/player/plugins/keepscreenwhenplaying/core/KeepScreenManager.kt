/*
 * Exposes one process-wide setter for screen sleep, served by ProcessKeepScreenManager.
 */
package ru.renritec.player.plugins.keepscreenwhenplaying.core

interface KeepScreenManager {
    fun setAllowScreenSleep(isAllow: Boolean)

    companion object {
        val instance: KeepScreenManager
            get() = ProcessKeepScreenManager
    }
}
