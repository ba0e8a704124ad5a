/*
 * Receives the number of stored subscriptions after a toggle succeeds.
 */
package ru.renritec.app.manager.subscriptions

interface ISubscriptionsChangeListener {
    fun onSubscriptionsChanged(count: Int)
}
