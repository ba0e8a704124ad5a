package ru.renritec.rutubecore.manager.subscriptions

/**
 * An implementer is matched by subscribeUrl; subscription state and bell type are set through
 * separate calls.
 */
interface ISubscribable {

    val subscribeUrl: String

    fun setState(state: SubscribableState)
    fun setBellState(type: SubscriptionType)
}
