/*
 * Response body that reads the push-subscription flag from the push_subscriptions JSON key.
 */
package ru.renritec.main.feature.profile.notificationsettings.repository.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The flag defaults to null, so a response without the key still decodes, and callers must handle
 * null.
 */
@Serializable
data class PushSubscriptionResponse(
    @SerialName("push_subscriptions") val pushSubscriptions: Boolean? = null
)
