/*
 * Kotlinx-serialization model for a pinned channel video; each field defaults to null, so absent
 * JSON keys still decode.
 */
package ru.renritec.common.showcase.data.model.pinnedchannelvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PinnedChannelVideoResponse(
    val created: String? = null,
    @SerialName("target_audience")
    val targetAudience: String? = null,
    val video: PinnedChannelVideo? = null
)
