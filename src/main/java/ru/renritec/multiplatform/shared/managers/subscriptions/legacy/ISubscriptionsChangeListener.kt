/*
 * Single-method callback, usable as a lambda, that receives a subscriptions count.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.legacy

@Deprecated("")
fun interface ISubscriptionsChangeListener {
    fun onSubscriptionsChanged(count: Int)
}
