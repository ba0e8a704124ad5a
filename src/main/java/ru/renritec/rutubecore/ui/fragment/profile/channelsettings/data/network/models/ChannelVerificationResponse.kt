/*
 * Serializable response holding a status string, null when the payload omits it.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.data.network.models

import kotlinx.serialization.Serializable

@Serializable
internal class ChannelVerificationResponse(
    val status: String? = null,
)
