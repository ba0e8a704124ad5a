/*
 * Ktorfit endpoint set that loads a favourites page from a full URL and adds or removes a video in
 * the future playlist by id. o73 and te9 are the DELETE and POST annotations imported under other
 * names.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.DELETE as o73
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST as te9
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Url
import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.Authorization
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.annotations.AwaitConnection
import ru.renritec.multiplatform.shared.managers.favourites.data.model.FavouritesPageResponse

interface FuturePlaylistApi {

    @GET
    @Authorization
    @AwaitConnection
    suspend fun getFavouritesPage(
        @Url pageUrl: String,
    ): FavouritesPageResponse

    /**
     * videoId is substituted for {PATH_VIDEO_ID} in the path, and the call returns nothing on
     * success.
     */
    @Headers("Content-Type: application/json")
    @o73("api/playlist/future/video/{PATH_VIDEO_ID}/")
    @Authorization
    suspend fun deleteFutureVideo(
        @Path("PATH_VIDEO_ID") videoId: String,
    )

    @Headers("Content-Type: application/json")
    @Authorization
    @te9("api/playlist/future/video/{PATH_VIDEO_ID}/")
    suspend fun addFutureVideo(
        @Path("PATH_VIDEO_ID") videoId: String,
    )
}
