/*
 * Declares Ktorfit HTTP endpoints for favorite playlists: paged and by-author listing, fetching
 * one playlist, and POST or DELETE for one by id. All routes share the
 * api/metainfo/playlist/favorite/ base path, and the single-playlist variants append the id as a
 * path segment.
 */
package ru.renritec.multiplatform.shared.favoriteplaylists.data

import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response.FavoritePlaylistResponse
import ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response.FavoritePlaylistsResponse

internal interface FavoritePlaylistsDataSource {
    /**
     * Sends page and limit as query parameters; limit defaults to 20 per page.
     */
    @GET("api/metainfo/playlist/favorite/")
    suspend fun getFavoritePlaylists(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
    ): FavoritePlaylistsResponse

    /**
     * Same endpoint as the paged list but filtered by author_id, and no page or limit is sent.
     */
    @GET("api/metainfo/playlist/favorite/")
    suspend fun getFavoritePlaylistsByAuthorId(
        @Query("author_id") authorId: Int,
    ): FavoritePlaylistsResponse

    @GET("api/metainfo/playlist/favorite/{id}")
    suspend fun getFavoritePlaylist(@Path("id") playlistId: String): FavoritePlaylistResponse

    /**
     * Returns Unit, so any response body is ignored.
     */
    @POST("api/metainfo/playlist/favorite/{id}")
    suspend fun postFavoritePlaylist(@Path("id") playlistId: String)

    /**
     * Returns Unit as well; only a failed call surfaces to the caller.
     */
    @DELETE("api/metainfo/playlist/favorite/{id}")
    suspend fun deleteFavoritePlaylist(@Path("id") playlistId: String)
}
