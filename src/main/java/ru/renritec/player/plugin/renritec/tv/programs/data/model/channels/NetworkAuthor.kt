package ru.renritec.player.plugin.renritec.tv.programs.data.model.channels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The channel author of a NetworkBroadcastItem; its avatar is the channel image. */
@Serializable
data class NetworkAuthor(
    @SerialName("avatar_url")
    val avatarUrl: String,
)
