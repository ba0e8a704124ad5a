/*
 * Decodes a channel's id, name, link and avatar image; having no defaults, all four fields are
 * required.
 */
package ru.renritec.showcase.data.model.channel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RtChannelResponse(
    @SerialName("channel_id")
    val channelId: Int,
    val name: String,
    val link: String,
    @SerialName("avatar_image")
    val avatarImage: String,
)
