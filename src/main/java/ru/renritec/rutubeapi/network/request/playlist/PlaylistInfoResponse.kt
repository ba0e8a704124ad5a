package ru.renritec.rutubeapi.network.request.playlist

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only totalViews and serialContent may be absent from the payload; a missing key for any other
 * field fails decoding.
 */
@Serializable
data class PlaylistInfoResponse(
    val id: Int,
    @SerialName( "user_id")
    val userId: Int,
    val title: String,
    val description: String,
    @SerialName( "videos_count")
    val videosCount: Int,
    @SerialName( "last_modified_ts")
    val lastModifiedTs: String,
    @SerialName( "thumbnail_url")
    val thumbnailUrl: String,
    @SerialName( "total_views")
    val totalViews: Int? = null,
    @SerialName( "author_sort_order")
    val authorSortOrder: String,
    @SerialName( "serial_content")
    val serialContent: Boolean? = null,
)
