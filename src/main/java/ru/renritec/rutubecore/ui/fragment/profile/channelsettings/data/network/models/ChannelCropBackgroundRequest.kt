/*
 * Request body carrying a channel id and crop corner coordinates, all as strings; the coordinate
 * fields are serialized in snake_case, while pk keeps its name.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fields are private, so only the serializer reads them.
 */
@Serializable
class ChannelCropBackgroundRequest(
   private val pk: String,
   @SerialName("x_top") private val xTop: String,
   @SerialName("y_top") private val yTop: String,
   @SerialName("x_bottom") private val xBottom: String,
   @SerialName("y_bottom") private val yBottom: String,
)
