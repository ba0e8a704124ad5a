/*
 * Declares Ktorfit HTTP endpoints for one favourite playlist. Each takes the playlist id as the
 * {id} segment of the same path and carries the Authorization annotation.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.Authorization
import ru.renritec.multiplatform.shared.favoriteplaylists.data.model.response.FavoritePlaylistResponse
import de.jensklingenberg.ktorfit.http.DELETE as o73
import de.jensklingenberg.ktorfit.http.GET as qh5
import de.jensklingenberg.ktorfit.http.POST as te9
import de.jensklingenberg.ktorfit.http.Path as an9

internal interface FavoritePlaylistApi {

    /**
     * Only this call returns a body, read as FavoritePlaylistResponse; the other two declare no
     * return value.
     */
    @qh5("api/metainfo/playlist/favorite/{id}")
    @Authorization
    suspend fun getFavoritePlaylist(
        @an9("id") playlistId: String,
    ):  FavoritePlaylistResponse

    @o73("api/metainfo/playlist/favorite/{id}")
    @Authorization
    suspend fun addFavoritePlaylist(
        @an9("id") playlistId: String,
    )

    @te9("api/metainfo/playlist/favorite/{id}")
    @Authorization
    suspend fun removeFavoritePlaylist(
        @an9("id") playlistId: String,
    )
}
