/*
 * Ktorfit interface for the reactions HTTP API: two GET calls fetch the vote count and the user's
 * reaction by video id, and a POST sends a new reaction as JSON.
 */
package ru.renritec.multiplatform.shared.video.reactions.datasourse

import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Path
import ru.renritec.multiplatform.shared.video.reactions.datasourse.response.GetReactionsCountResponse
import ru.renritec.multiplatform.shared.video.reactions.datasourse.response.GetUserReactionResponse

interface VideoReactionsDataSource {

    @GET("api/numerator/video/{videoId}/vote")
    suspend fun getReactionsCount(
        @Path("videoId") videoId: String
    ): GetReactionsCountResponse

    @GET("api/v2/reactions/videos/{videoId}")
    suspend fun getUserReaction(
        @Path("videoId") videoId: String
    ): GetUserReactionResponse

    /**
     * Unlike the other paths, this one starts with a slash and identifies the video only through
     * the request body.
     */
    @POST("/reactions")
    @Headers("Content-Type:application/json")
    suspend fun setUserReaction(
        @Body requestBody: SetUserReactionRequestBody
    )
}
