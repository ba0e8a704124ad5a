/*
 * Describes a subscription record decoded with kotlinx.serialization; every property defaults to
 * null, so any absent JSON key still decodes.
 */
package ru.renritec.multiplatform.shared.managers.subscriptions.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "video" and "object" keys hold this same type, so nesting can go as deep as the JSON does.
 */
@Serializable
public data class SubscriptionResponse(
    public val id: String? = null,
    @SerialName("subscription_url")
    public val subscriptionUrl: String? = null,
    @SerialName("subscription_type")
    public val subscriptionType: String? = null,
    @SerialName("video")
    public val subscriptionVideo: SubscriptionResponse? = null,
    @SerialName("object")
    public val subscriptionObject: SubscriptionResponse? = null,
)
