/*
 * Called by IsAdultManager with the new value on each update.
 */
package ru.renritec.app.manager.feed

interface IsAdultListener {
    fun setIsAdultWarning(isAdult: Boolean)
}
