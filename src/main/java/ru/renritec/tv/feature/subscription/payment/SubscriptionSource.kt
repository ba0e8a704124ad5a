/*
 * Entry points into purchase; each selects how hasActiveSubscription checks subscriptions.
 */
package ru.renritec.tv.feature.subscription.payment

enum class SubscriptionSource {
    PLAY_OPTIONS,
    ADVERTISEMENT
}
