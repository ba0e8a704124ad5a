/*
 * Deserialization target for the end-screen response, exposing its next_video field as a nullable
 * NextVideo.
 */
package ru.renritec.multiplatform.shared.video.nextvideo.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.video.nextvideo.models.NextVideo

@Serializable
data class NextVideoResponse(
    @SerialName("next_video")
    val nextVideo: NextVideo?,
)
