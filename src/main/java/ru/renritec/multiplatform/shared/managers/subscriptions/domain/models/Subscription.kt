/*
 * Holds a subscription's id, its URL and its subscription type.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.domain.models

data class Subscription(
    val id: String,
    val subscriptionUrl: String,
    val subscriptionType: SubscriptionType
)
