package ru.renritec.rutubecore.manager.subscriptions

/**
 * An implementer is matched by subscribeUrl; subscription state and bell type are set through
 * separate calls.
 */
interface ISubscribable {

    val subscribeUrl: String

    /** The item's video and author and the screen name, sent with a bell change to analytics. */
    val videoId: String
    val authorId: Int?
    fun analyticsSourceName(): String

    fun setState(state: SubscribableState)
    fun setBellState(type: SubscriptionType)
}
