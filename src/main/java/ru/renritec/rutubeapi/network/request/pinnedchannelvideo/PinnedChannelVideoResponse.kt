/*
 * Describes a pinned channel video response holding a created string, a target audience and a
 * nested video.
 */
package ru.renritec.rutubeapi.network.request.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let the JSON leave out any key, and the target_audience key maps to
 * targetAudience.
 */
@Serializable
data class PinnedChannelVideoResponse(
    val created: String? = null,
    @SerialName("target_audience") val targetAudience: String? = null,
    val video: PinnedChannelVideo? = null,
)
