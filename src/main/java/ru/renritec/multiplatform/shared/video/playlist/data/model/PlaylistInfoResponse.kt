/*
 * Holds a playlist's metadata as decoded by kotlinx.serialization from a JSON object whose
 * snake_case keys are mapped through SerialName.
 */
package ru.renritec.multiplatform.shared.video.playlist.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is nullable with a null default, so an absent key decodes to null rather than
 * failing; lastModifiedTs is kept as an unparsed string.
 */
@Serializable
data class PlaylistInfoResponse(
    val id: Int? = null,
    @SerialName("user_id")
    val userId: Int? = null,
    val title: String? = null,
    val description: String? = null,
    @SerialName("videos_count")
    val videosCount: Int? = null,
    @SerialName("last_modified_ts")
    val lastModifiedTs: String? = null,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerialName("total_views")
    val totalViews: Int? = null,
    @SerialName("author_sort_order")
    val authorSortOrder: String? = null,
)
