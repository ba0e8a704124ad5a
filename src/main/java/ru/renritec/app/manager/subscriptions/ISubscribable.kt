/*
 * An item whose subscribe URL is matched against stored subscriptions and which is told its state.
 */
package ru.renritec.app.manager.subscriptions

interface ISubscribable {
    val subscribeUrl: String
    fun setState(state: SubscribableState)
}
