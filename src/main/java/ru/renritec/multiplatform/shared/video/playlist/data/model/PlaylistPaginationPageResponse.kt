package ru.renritec.multiplatform.shared.video.playlist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Класс для сопоставления данных пагинации из сети
 */
@Serializable
data class PlaylistPaginationPageResponse(
   @SerialName("results")
   val content: List<PlaylistVideoResponse>? = null,
   @SerialName("has_next")
   val hasNext: Boolean? = null,
   @SerialName("has_prev")
   val hasPrev: Boolean? = null,
   @SerialName("next")
   val nextPageUrl: String? = null,
   @SerialName("previous")
   val prevPageUrl: String? = null
)
