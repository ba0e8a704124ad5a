/*
 * Sealed set of two author-keyed events: a subscriber-count update and a subscribed or
 * unsubscribed change.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.legacy

@Deprecated("")
sealed interface SubscriptionEvent {

    data class SubscribersUpdated(
        override val authorId: Int,
        val subscribers: Long
    ) : SubscriptionEvent

    data class SubscriptionChanged(
        override val authorId: Int,
        val isSubscribed: Boolean
    ) : SubscriptionEvent

    /**
     * Shared key that each event variant overrides through its constructor.
     */
    val authorId: Int
}
