/*
 * Reads the image field of a crop reply into backgroundUrl; a missing field decodes as null
 * instead of failing.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ChannelCroppedBackgroundResponse(
    @SerialName("image") val backgroundUrl: String? = null,
)
