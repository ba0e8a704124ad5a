/*
 * Decodes a JSON response carrying an optional status string, which stays null when the field is
 * missing.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings

import kotlinx.serialization.Serializable

@Serializable
data class ChannelVerificationResponse(
    val status: String? = null
)
