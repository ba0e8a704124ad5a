package ru.renritec.multiplatform.shared.skipintroandtitles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
data class OnClickResponse(
    val strategy: String? = null,
    @SerialName("target_position_ms") val targetPositionMs: Long? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    @SerialName("url_title") val urlTitle: String? = null,
    val image: String? = null,
    @SerialName("video_id") val videoId: String? = null
) {
    /**
     * Only strategy is converted, via Strategy.fromString, and the target position to the model's Int; other fields pass through as decoded.
     */
    fun toModel(): OnClick = OnClick(
        strategy = Strategy.fromString(strategy),
        targetPositionMs = targetPositionMs?.toInt(),
        title = title,
        description = description,
        url = url,
        urlTitle = urlTitle,
        image = image,
        videoId = videoId
    )
}
