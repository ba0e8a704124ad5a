/*
 * Declares Ktorfit GET endpoints for paged future playlists, a custom playlist by id, and a user
 * profile by id. All three wait for a connection through @AwaitConnection, but only the
 * future-playlist request carries @Authorization. Callers suspend until the response is mapped to
 * the declared type.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.Authorization
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistInfo
import ru.renritec.common.showcase.data.model.playlist.PlaylistInfoResponse
import ru.renritec.showcase.data.model.profile.RtProfileResponse
import de.jensklingenberg.ktorfit.http.GET as GetRequest
import de.jensklingenberg.ktorfit.http.Path as PathParam
import de.jensklingenberg.ktorfit.http.Query as QueryParam

/**
 * Методы custom и future плейлистов и профиля пользователя
 */
interface PlaylistProfileApi {
    /**
     * page and limit are sent as query parameters.
     */
    @GetRequest("api/playlist/future/")
    @Authorization
    @AwaitConnection
    suspend fun getFuturePlaylists(@QueryParam("page") page: Int, @QueryParam("limit") limit: Int): PlaylistInfo

    @GetRequest("api/playlist/custom/{playlistId}/")
    @AwaitConnection
    suspend fun getCustomPlaylist(@PathParam("playlistId") playlistId: String): PlaylistInfoResponse

    /**
     * Unlike the other two paths, this one has no trailing slash.
     */
    @GetRequest("api/profile/user/{userId}")
    @AwaitConnection
    suspend fun getUserProfile(@PathParam("userId") userId: String): RtProfileResponse
}
