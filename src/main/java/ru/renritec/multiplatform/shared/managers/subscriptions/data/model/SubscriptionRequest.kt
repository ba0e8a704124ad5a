/*
 * Request body that sends a subscription type as the JSON "type" field.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionRequest(
    @SerialName("type") val type: String
)
