/*
 * Wraps each favorite-playlist data-source call in a Result, so callers receive failures as values
 * instead of thrown exceptions; every method makes exactly one data-source call and keeps no
 * state.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data

import ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response.FavoritePlaylistsResponse
import ru.renritec.multiplatform.shared.favoriteplaylists.domain.FavoritePlaylistsRepository

internal class FavoritePlaylistsRepositoryImpl(val dataSource: FavoritePlaylistsDataSource) :
    FavoritePlaylistsRepository {

    suspend fun getFavoritePlaylists(page: Int): Result<FavoritePlaylistsResponse> {
        // Any exception thrown by the data source is caught here and returned as a failed Result.
        return kotlin.runCatching { dataSource.getFavoritePlaylists(page) }
    }

    suspend fun getFavoritePlaylistsByAuthorId(authorId: Int): Result<FavoritePlaylistsResponse> {
        return kotlin.runCatching { dataSource.getFavoritePlaylistsByAuthorId(authorId) }
    }

    override suspend fun isPlaylistsFavorite(playlistId: String): Result<Boolean> {
        // Only the isFavorite flag of the fetched playlist is kept; a failed fetch yields a failed
        // Result, not false.
        return kotlin.runCatching { dataSource.getFavoritePlaylist(playlistId).isFavorite }
    }

    override suspend fun removePlaylistFromFavorite(playlistId: String): Result<Unit> {
        return kotlin.runCatching { dataSource.deleteFavoritePlaylist(playlistId) }
    }

    override suspend fun addPlaylistToFavorite(playlistId: String): Result<Unit> {
        return kotlin.runCatching { dataSource.postFavoritePlaylist(playlistId) }
    }
}
