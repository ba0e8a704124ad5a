package unnamed

/**
 * Written from its implementation and callers (FavoritePlaylistRepository, the TV playlist view
 * model): adds, checks and removes a favourite playlist by id; every call comes back as a Result.
 */
interface FavoritePlaylistRepositoryContract {

    suspend fun addFavoritePlaylist(playlistId: String): Result<Unit>

    suspend fun isFavoritePlaylist(playlistId: String): Result<Boolean>

    suspend fun removeFavoritePlaylist(playlistId: String): Result<Unit>
}
