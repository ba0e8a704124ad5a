/*
 * Describes a serializable request with a nullable user id, an integer event code, an optional
 * source that holds a video id, and a nullable message id.
 */
package ru.renritec.common.push.cdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CdpPushAnalyticsRequest(
    val uid: String?,
    val event: Int,
    val source: Source?,
    @SerialName("message_id")
    val messageId: String?,
) {
    @Serializable
    data class Source(
        @SerialName("video_id")
        val videoId: String,
    )
}
