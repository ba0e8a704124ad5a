/*
 * Decodes a JSON object whose "favorite" boolean is read into isFavorite; internal keeps the type
 * visible only within this module.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FavoritePlaylistResponse(
    @SerialName("favorite")
    val isFavorite: Boolean,
)
