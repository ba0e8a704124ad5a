/*
 * Both fields default to null; whether those nulls are written depends on the Json encodeDefaults
 * setting.
 */
package ru.renritec.multiplatform.shared.profile.profilesettings.data.models.channelsettings

import kotlinx.serialization.Serializable

@Serializable
internal data class ChannelProfilePatchRequest(
    val name: String? = null,
    val description: String? = null,
)
