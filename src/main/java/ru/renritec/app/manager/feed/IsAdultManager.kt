/*
 * Holds the adult-content confirmation, which is loaded from Prefs at construction, then persisted
 * and sent to registered listeners on every update.
 */
package ru.renritec.app.manager.feed

import ru.renritec.app.manager.prefs.Prefs

class IsAdultManager(private val prefs: Prefs) {
    private var isAdult = prefs.loadIsAdult()
    private val isAdultListeners = ArrayList<IsAdultListener>()

    fun addListener(isAdultListener: IsAdultListener) {
        // A second add of the same listener is ignored, so each listener gets one call per update.
        if (isAdultListeners.contains(isAdultListener)) return
        isAdultListeners.add(isAdultListener)
    }

    fun removeListener(isAdultListener: IsAdultListener) {
        isAdultListeners.remove(isAdultListener)
    }

    fun update(isAdult: Boolean) {
        this.isAdult = isAdult
        prefs.saveIsAdult(isAdult)
        // Listeners are called even when the value is unchanged.
        isAdultListeners.forEach {
            it.setIsAdultWarning(isAdult)
        }
    }

    fun isAdultConfirmed() = isAdult
}
