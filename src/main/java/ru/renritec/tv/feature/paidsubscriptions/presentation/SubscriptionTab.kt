package ru.renritec.tv.feature.paidsubscriptions.presentation

/**
 * PaidSubscriptionsState selects RENRITEC_SUBSCRIPTIONS by default, the first entry here.
 */
internal enum class SubscriptionTab {
    RENRITEC_SUBSCRIPTIONS,
    MORE_SUBSCRIPTIONS,
    PAYMENT_METHODS;
}
