/*
 * Serializable record of a video card's position in a list, its content id and its content type.
 */
package ru.renritec.main.feature.downloadedvideos.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are snake_case, and contentType defaults to "video" when it is not given.
 */
@Serializable
data class OfflineVideoCard(
    @SerialName("content_in_list_position")
    val position: Int,
    @SerialName("content_id")
    val videoId: String,
    @SerialName("content_type")
    val contentType: String = "video",
)
