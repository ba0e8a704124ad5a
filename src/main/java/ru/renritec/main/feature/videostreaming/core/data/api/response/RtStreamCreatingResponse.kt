/*
 * Decodes a stream-creation response on top of BaseResponse, taking the video id from the "video"
 * key and leaving it null when that key is absent.
 */
package ru.renritec.main.feature.videostreaming.core.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.base.BaseResponse

@Serializable
data class RtStreamCreatingResponse(
    @SerialName("video")
    val videoId: String? = null,
): BaseResponse()
