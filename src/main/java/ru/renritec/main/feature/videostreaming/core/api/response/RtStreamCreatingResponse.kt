/*
 * Holds the JSON reply to stream creation; the server's video field maps to videoId, which stays
 * null when absent.
 */
package ru.renritec.main.feature.videostreaming.core.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

@Serializable
data class RtStreamCreatingResponse(
    @SerialName("video")
    val videoId: String? = null,
) : BaseJsonResponse()
