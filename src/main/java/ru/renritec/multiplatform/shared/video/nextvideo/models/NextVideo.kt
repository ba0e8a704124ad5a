package ru.renritec.multiplatform.shared.video.nextvideo.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The video the end screen offers after the current one (`next_video` of the end-screen answer), with the
 * fields its readers take into the player's video.
 */
@Serializable
data class NextVideo(
    val id: String,
    val title: String? = null,
    val author: Author? = null,
    val hits: Long? = null,
    @SerialName("created_ts") val createdTs: String? = null,
    val duration: Int? = null,
    @SerialName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerialName("is_livestream") val isLivestream: Boolean? = null,
    @SerialName("origin_type") val originType: String? = null,
) {
    val authorName: String?
        get() = author?.name

    @Serializable
    data class Author(
        val id: Int? = null,
        val name: String? = null,
    )
}
