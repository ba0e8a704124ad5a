/*
 * Holds one button decoded from JSON by kotlinx.serialization, with snake_case keys mapped to
 * properties; every field defaults to null, so absent keys still decode.
 */
package ru.renritec.rutubeapi.network.request.feed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Button(
    @SerialName("button_type") val type: ButtonType? = null,
    @SerialName("action_type") val actionType: String? = null,
    @SerialName("button_title") val title: String? = null,
    @SerialName("button_url") val target: String? = null,
) : java.io.Serializable
