/*
 * Request body that sends the push-subscription flag, serialized under the key push_subscriptions.
 */
package ru.renritec.main.feature.profile.notificationsettings.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag is private, so other code can build and serialize this object but cannot read the value
 * back.
 */
@Serializable
data class PushSubscriptionRequest(
    @SerialName("push_subscriptions") private val isAllowed: Boolean
)
