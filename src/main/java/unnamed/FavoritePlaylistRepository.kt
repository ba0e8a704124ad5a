/*
 * Wraps each API call in runCatching, so network or parsing failures come back as a failed Result
 * instead of being thrown.
 */
package unnamed

class FavoritePlaylistRepository(
    private val httpClientService: CrStarWarsApi
) : FavoritePlaylistRepositoryContract {

    override suspend fun addFavoritePlaylist(playlistId: String): Result<Unit> = runCatching {
        httpClientService.removeFavoritePlaylist(playlistId)
    }

    override suspend fun isFavoritePlaylist(playlistId: String): Result<Boolean> = runCatching {
        // Yields the isFavorite flag read from the fetched playlist response.
        httpClientService.getFavoritePlaylist(playlistId).isFavorite
    }

    override suspend fun removeFavoritePlaylist(playlistId: String): Result<Unit> = runCatching {
        httpClientService.addFavoritePlaylist(playlistId)
    }

}
