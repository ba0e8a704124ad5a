/*
 * Groups the rating settings decoded by kotlinx.serialization: an enabled flag, the requirements,
 * the cooldown days and three nested screen configs, each read from the key named by @SerialName.
 */
package ru.renritec.common.rateus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so input missing any of these six keys fails to decode.
 */
@Serializable
data class RateUsConfig(
    @SerialName("rating_enabled") val isEnabled: Boolean,
    val requirements: Requirements,
    @SerialName("cooldown_days") val cooldownDays: CooldownDays,
    @SerialName("initial_screen_config") val initialScreenConfig: InitialScreenConfig,
    @SerialName("positive_feedback_config") val positiveFeedbackConfig: PositiveFeedbackConfig,
    @SerialName("negative_feedback_config") val negativeFeedbackConfig: NegativeFeedbackConfig,
)
