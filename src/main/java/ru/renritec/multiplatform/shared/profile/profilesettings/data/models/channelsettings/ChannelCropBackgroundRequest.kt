/*
 * Describes a crop rectangle for the item keyed by pk, given as top and bottom corner coordinates.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Coordinates are strings under snake_case keys, so callers format the numbers.
 */
@Serializable
internal data class ChannelCropBackgroundRequest(
    val pk: String,
    @SerialName("x_top") val xTop: String,
    @SerialName("y_top") val yTop: String,
    @SerialName("x_bottom") val xBottom: String,
    @SerialName("y_bottom") val yBottom: String,
)
