/*
 * Declares the Ktorfit HTTP calls for favourites: one fetches a page from a complete URL, and two
 * add or remove one video by id.
 */
package ru.renritec.multiplatform.shared.managers.favourites.data.source

import de.jensklingenberg.ktorfit.http.DELETE
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Url

import ru.renritec.multiplatform.shared.managers.favourites.data.model.FavouritesPageResponse

interface FavouritesDataSource {

    @GET
    suspend fun getFavouritesIdsPage(@Url pageUrl: String): FavouritesPageResponse

    /**
     * POST and DELETE share one path, so only the HTTP verb decides add or remove; neither call
     * returns a body.
     */
    @Headers("Content-Type: application/json")
    @POST("api/playlist/future/video/{PATH_VIDEO_ID}/")
    suspend fun addToFavourites(@Path("PATH_VIDEO_ID") videoId: String)

    @Headers("Content-Type: application/json")
    @DELETE("api/playlist/future/video/{PATH_VIDEO_ID}/")
    suspend fun removeFromFavourites(@Path("PATH_VIDEO_ID") videoId: String)
}
