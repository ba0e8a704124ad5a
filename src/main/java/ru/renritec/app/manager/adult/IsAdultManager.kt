/*
 * Keeps the adult-confirmation flag in memory, seeded from Prefs; update persists it and notifies
 * listeners.
 */
package ru.renritec.app.manager.adult

import java.util.ArrayList
import ru.renritec.app.manager.prefs.Prefs

class IsAdultManager(private val prefs: Prefs) {

    private var isAdult = prefs.loadIsAdult()

    private val isAdultListeners = ArrayList<IsAdultListener>()

    fun update(adult: Boolean) {
        isAdult = adult
        prefs.saveIsAdult(adult)
        isAdultListeners.forEach {
            it.setIsAdultWarning(adult)
        }
    }

    /**
     * Reads the cached value; Prefs is read only once, at construction.
     */
    fun isAdultConfirmed(): Boolean = isAdult
}
