/*
 * JSON body for one push analytics event: user id, numeric event code, and the optional video
 * reported as video_id.
 */
package ru.renritec.rutubecore.manager.push.cdp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CdpPushAnalyticsRequest(
    val uid: String?,
    val event: Int,
    val source: Source?,
) {
    @Serializable
    data class Source(
        @SerialName("video_id")
        val videoId: String,
    )
}
