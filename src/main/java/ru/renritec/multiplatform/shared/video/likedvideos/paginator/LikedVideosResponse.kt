/*
 * Decodes one JSON page of a paginated list, holding the item ids plus flags and links for the
 * next and previous pages.
 */
package ru.renritec.multiplatform.shared.video.likedvideos.paginator

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LikedVideosResponse(
    @SerialName("results")
    val results: List<Video>?,
    @SerialName("has_next")
    val hasNext: Boolean?,
    @SerialName("has_previous")
    val hasPrevious: Boolean?,
    @SerialName("next")
    val nextVideosUrl: String?,
    @SerialName("previous")
    val previousVideosUrl: String?
) {

    /**
     * Each item is reduced to its id string, the only key it reads.
     */
    @Serializable
    data class Video(
        @SerialName("id")
        val id: String
    )
}
