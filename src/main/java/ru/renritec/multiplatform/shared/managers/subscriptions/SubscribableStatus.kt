/*
 * Holds one subscription's state for a URL: whether it is subscribed, which operations are
 * running, and the notification type.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions

import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType

data class SubscribableStatus(
    val isSubscribe: Boolean,
    val subscriptionUrl: String,
    val isSubscribing: Boolean,
    val isUnsubscribing: Boolean,
    val subscriptionType: SubscriptionType?,
    val isOnAllNotificationsSubscribing: Boolean,
)
