/*
 * Holds two image URLs, one for day and one for night, plus the title, subtitle and two button
 * texts for positive feedback, decoded by kotlinx.serialization from the snake_case keys given by
 * @SerialName.
 */
package ru.renritec.common.rateus

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails when any of the six keys is absent.
 */
@Serializable
data class PositiveFeedbackConfig(
    @SerialName("image_url_day") val imageUrlDay: String,
    @SerialName("image_url_night") val imageUrlNight: String,
    val title: String,
    val subtitle: String,
    @SerialName("primary_action_button_text") val primaryActionButtonText: String,
    @SerialName("secondary_action_button_text") val secondaryActionButtonText: String,
)
