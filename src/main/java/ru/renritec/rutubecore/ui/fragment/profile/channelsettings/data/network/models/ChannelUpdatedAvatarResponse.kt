/*
 * Serializable response that reads the serialized "avatar" key into avatarUrl, which is null when
 * the key is absent.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class ChannelUpdatedAvatarResponse(
    @SerialName("avatar")
    val avatarUrl: String? = null,
)
