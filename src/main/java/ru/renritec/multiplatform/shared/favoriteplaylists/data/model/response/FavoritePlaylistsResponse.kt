/*
 * Models one decoded JSON page of favorite playlists, with paging fields beside the results.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys; next and previous may be null.
 */
@Serializable
data class FavoritePlaylistsResponse(
    @SerialName("has_next") val hasNext: Boolean,
    val next: String?,
    val page: Int,
    @SerialName("per_page") val perPage: Int,
    val previous: String?,
    val results: List<FavoritePlaylist>,
)
