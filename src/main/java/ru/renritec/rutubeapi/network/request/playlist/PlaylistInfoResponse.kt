/*
 * Holds one playlist's metadata as returned by the server, readable by either Gson or
 * kotlinx.serialization because each snake_case key carries both @SerializedName and @SerialName.
 */
package ru.renritec.rutubeapi.network.request.playlist

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.renritec.rutubeapi.network.request.base.BaseJsonResponse

/**
 * Only totalViews and serialContent default to null, so kotlinx.serialization requires every other
 * key in the JSON; lastModifiedTs stays an unparsed string.
 */
@Serializable
data class PlaylistInfoResponse(
    val id: Int,
    @SerializedName("user_id")
    @SerialName( "user_id")
    val userId: Int,
    val title: String,
    val description: String,
    @SerializedName("videos_count")
    @SerialName( "videos_count")
    val videosCount: Int,
    @SerializedName("last_modified_ts")
    @SerialName( "last_modified_ts")
    val lastModifiedTs: String,
    @SerializedName("thumbnail_url")
    @SerialName( "thumbnail_url")
    val thumbnailUrl: String,
    @SerializedName("total_views")
    @SerialName( "total_views")
    val totalViews: Int? = null,
    @SerializedName("author_sort_order")
    @SerialName( "author_sort_order")
    val authorSortOrder: String,
    @SerializedName("serial_content")
    @SerialName( "serial_content")
    val serialContent: Boolean? = null,
) : BaseJsonResponse()
