/*
 * Sealed family of subscription events, each carrying an author id: either a subscribed or
 * unsubscribed flag, or an updated subscriber count. An exhaustive when must handle both cases.
 */
package ru.renritec.rutubecore.manager.subscriptions

sealed interface SubscriptionEvent {
    val authorId: Int

    data class SubscriptionChanged(
        override val authorId: Int,
        val isSubscribed: Boolean,
    ) : SubscriptionEvent

    data class SubscribersUpdated(
        override val authorId: Int,
        val subscribers: Long,
    ) : SubscriptionEvent
}
