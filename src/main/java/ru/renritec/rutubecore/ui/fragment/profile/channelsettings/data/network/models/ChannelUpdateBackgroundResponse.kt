/*
 * Serializable response with an integer id, null when the payload omits it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class ChannelUpdateBackgroundResponse(
    val id: Int? = null,
)
