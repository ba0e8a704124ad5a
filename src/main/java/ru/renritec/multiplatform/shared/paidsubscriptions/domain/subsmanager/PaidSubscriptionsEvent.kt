package ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager

/**
 * What the controller asks its collectors to do: reload the subscriptions (from the server or the cache) or the
 * payment methods, or show a notification text.
 */
sealed interface PaidSubscriptionsEvent {
    data object Subscriptions : PaidSubscriptionsEvent

    data object CachedSubscriptions : PaidSubscriptionsEvent

    data object PaymentMethods : PaidSubscriptionsEvent

    data class SubscriptionNotification(val text: String) : PaidSubscriptionsEvent
}
