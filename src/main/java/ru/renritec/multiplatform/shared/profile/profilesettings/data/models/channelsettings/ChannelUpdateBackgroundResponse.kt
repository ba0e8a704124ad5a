/*
 * Decodes a JSON response carrying an optional integer id, which stays null when the field is
 * absent.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings

import kotlinx.serialization.Serializable

@Serializable
data class ChannelUpdateBackgroundResponse(
    val id: Int? = null
)
