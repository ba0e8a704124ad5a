/*
 * Callback interface that is passed a subscription count when subscriptions change.
 */
package ru.renritec.rutubecore.manager.subscriptions

interface ISubscriptionsChangeListener {
    fun onSubscriptionsChanged(count: Int)
}
