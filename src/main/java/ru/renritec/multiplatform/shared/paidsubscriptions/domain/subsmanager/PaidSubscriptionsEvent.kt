package ru.renritec.multiplatform.shared.paidsubscriptions.domain.subsmanager

/**
 * What the subscriptions controller asks its collectors to do: reload the subscriptions or the
 * payment methods, show the cached subscriptions, or show a notice.
 */
sealed interface PaidSubscriptionsEvent {
    object Subscriptions : PaidSubscriptionsEvent

    object CachedSubscriptions : PaidSubscriptionsEvent

    object PaymentMethods : PaidSubscriptionsEvent

    class SubscriptionNotification(val text: String) : PaidSubscriptionsEvent
}
