/*
 * Carries a tab's optional text and background color strings, mapped from snake_case JSON keys.
 */
package ru.renritec.showcase.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtTabStyle(
    @SerialName("text_color") val textColor: String? = null,
    @SerialName("background_color") val backgroundColor: String? = null
) : java.io.Serializable
