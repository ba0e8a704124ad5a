/*
 * Holds one playlist record decoded from JSON by kotlinx.serialization, with each snake_case key
 * bound to a camelCase property through @SerialName.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so a missing or null key makes decoding fail; the
 * timestamp fields stay raw strings and are not parsed here.
 */
@Serializable
data class FavoritePlaylist(
    @SerialName("id")
    val id: Int,
    @SerialName("title")
    val title: String,
    @SerialName("videos_count")
    val videosCount: Int,
    @SerialName("created_ts")
    val createdTs: String,
    @SerialName("last_modified_ts")
    val lastModifiedTs: String,
    @SerialName("thumbnail_url")
    val thumbnailUrl: String,
    @SerialName("author_sort_order")
    val authorSortOrder: String,
    @SerialName("author")
    val author: Author,
    @SerialName("is_official")
    val isOfficial: Boolean,
    @SerialName("kind_sign_for_user")
    val kindSignForUser: Boolean,
    @SerialName("favorite_created_ts")
    val favoriteCreatedTs: String,
    @SerialName("is_reborn_channel")
    val isRebornChannel: Boolean,
)
