/*
 * Holds deserialized requirement settings: flags for auth and an active subscription, a minimum
 * device class string, and the trigger configurations.
 */
package ru.renritec.common.rateus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so each snake_case key must appear in the input or decoding fails.
 */
@Serializable
data class Requirements(
    @SerialName("require_auth")
    val requireAuth: Boolean,
    @SerialName("require_active_subscription")
    val requireActiveSubscription: Boolean,
    @SerialName("min_device_class")
    val minDeviceClass: String,
    @SerialName("triggers")
    val triggers: List<TriggerConfig>,
)
