/*
 * Serializable holder of a favorite playlist's id; a missing "id" decodes as null.
 */
package ru.renritec.common.favoriteplaylistmanager.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FavoritePlaylistId(
    @SerialName(value = "id")
    val id: Int? = null,
)
