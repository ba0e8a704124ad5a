/*
 * Serializable response holding a creation string, target audience and video, each null when
 * missing; the key target_audience is read into targetAudience.
 */
package ru.renritec.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelVideoResponse(
    val created: String? = null,
    @SerialName("target_audience")
    val targetAudience: String? = null,
    val video: PinnedChannelVideo? = null,
)
