/*
 * Subscription record whose URL and id are fixed, while its subscription type can be reassigned
 * because it is a var.
 */
package ru.renritec.rutubecore.manager.subscriptions

data class RtSubscription(
    val subscriptionUrl: String,
    val subsciptionId: String,
    var subscriptionType: SubscriptionType,
)
