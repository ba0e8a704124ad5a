/*
 * Declares the Ktorfit HTTP endpoints for playlists: one fetches a custom playlist's info by its
 * id, and the other fetches one pagination page.
 */
package ru.renritec.multiplatform.shared.video.playlist.data.source

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Url
import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistInfoResponse
import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistPaginationPageResponse

interface PlaylistDataSource {

    @GET("api/playlist/custom/{playlistId}/")
    suspend fun getCustomPlaylistInfo(@Path("playlistId") playlistId: String): PlaylistInfoResponse

    @GET
    suspend fun getPlaylistPage(@Url playlistUrl: String): PlaylistPaginationPageResponse

}
