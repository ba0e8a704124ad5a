/*
 * Ktorfit HTTP interface with one GET call for the annotations of a video, returning
 * SkipIntroAndTitlesResponse.
 */
package ru.renritec.multiplatform.shared.skipintroandtitles

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query

internal interface SkipIntroAndTitlesApi {

    /**
     * The video id fills the {id} path segment. featureUseCount and author_id are sent as query
     * parameters.
     */
    @GET("video/{id}/annotation")
    suspend fun getSkipIntroAndTitlesAnnotations(
            @Path("id") videoId: String,
            @Query("featureUseCount") featureUseCount: Int,
            @Query("author_id") authorId: Int
    ): SkipIntroAndTitlesResponse

}
