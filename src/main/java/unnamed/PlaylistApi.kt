/*
 * Retrofit suspend endpoints: one fetches playlist info by ID through a path relative to the base
 * URL, the other loads a pagination page from a URL the caller supplies.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url
import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistInfoResponse
import ru.renritec.multiplatform.shared.video.playlist.data.model.PlaylistPaginationPageResponse

interface PlaylistApi {
    @GET("api/playlist/custom/{playlistId}/")
    suspend fun getPlaylistInfo(@Path("playlistId") playlistId: String): PlaylistInfoResponse
    
    @GET
    suspend fun getPlaylistPagination(@Url playlistUrl: String): PlaylistPaginationPageResponse
}
