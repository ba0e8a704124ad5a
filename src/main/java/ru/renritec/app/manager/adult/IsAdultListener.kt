/*
 * Receives the adult-confirmation flag whenever IsAdultManager updates it.
 */
package ru.renritec.app.manager.adult

interface IsAdultListener {

    fun setIsAdultWarning(adult: Boolean)
}
