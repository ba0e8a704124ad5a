/*
 * Declares the playlist HTTP endpoints as a Ktorfit interface, whose implementation is generated
 * and created in the Koin module. Paged video lists decode directly into a nullable PlaylistInfo.
 * The offline, playlist and profile lookups return the raw NetworkClientResponse for the caller to
 * parse.
 */
package ru.renritec.rutubecore.manager.playlist.api

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse
import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistInfo
import ru.renritec.common.showcase.data.model.playlist.PlaylistInfoResponse

interface PlaylistApi {

    @GET("features/offline-download-playlist/{playlist_id}")
    suspend fun getPlaylistOfflineInfo(@Path("playlist_id") playlistId: String): NetworkClientResponse

    /**
     * The caller chooses the page number, and limit defaults to 40 items per page when omitted.
     */
    @GET("api/v2/playlist/custom/{playlistId}/videos/")
    suspend fun getPlaylistCustomVideos(
        @Path("playlistId") playlistId: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int = 40
    ): PlaylistInfo?

    @GET("api/playlist/future/")
    suspend fun getPlaylistFutureVideos(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 40
    ): PlaylistInfo?

    @GET("api/playlist/custom/{playlistId}/")
    suspend fun getPlaylistInfo(@Path("playlistId") playlistId: String): NetworkClientResponse

    @GET("api/profile/user/{userId}")
    suspend fun getProfileInfo(@Path("userId") userId: String): NetworkClientResponse
}
