/*
 * Maps the JSON keys "type" and "notify_user" to a subscription type and a notification flag; both
 * keys must be present because neither property has a default.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SubscriptionUpdatedResponse(
    @SerialName("type")
    public val subscriptionType: String,
    @SerialName("notify_user")
    public val isUserWillReceiveNotifications: Boolean,
)
