/*
 * Declares suspending favorite-playlist operations keyed by playlist id, each reporting success or
 * failure through a Result instead of throwing.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.domain

interface FavoritePlaylistsRepository {

    suspend fun addPlaylistToFavorite(playlistId: String): Result<Unit>

    suspend fun removePlaylistFromFavorite(playlistId: String): Result<Unit>

    suspend fun isPlaylistsFavorite(playlistId: String): Result<Boolean>
}
