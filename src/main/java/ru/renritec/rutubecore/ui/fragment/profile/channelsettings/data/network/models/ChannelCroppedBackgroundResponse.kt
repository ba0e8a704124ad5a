/*
 * Response holding the cropped background image URL, read from the JSON "image" key.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * backgroundUrl defaults to null when the key is absent.
 */
@Serializable
internal class ChannelCroppedBackgroundResponse(
   @SerialName("image") val backgroundUrl: String? = null,
)
