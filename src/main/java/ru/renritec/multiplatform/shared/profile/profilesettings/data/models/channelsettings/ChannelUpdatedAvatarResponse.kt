/*
 * Decodes a JSON response that carries an optional avatar URL string.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChannelUpdatedAvatarResponse(
    @SerialName("avatar")
    val avatarUrl: String? = null
)
