/*
 * Declares the suspending HTTP calls for a video's likes: vote counts come from the numerator
 * path, while the user's emoji reaction is read, posted and deleted at one shared v2 reactions
 * path keyed by the video id, and the available emojis are listed separately.
 */
package ru.renritec.multiplatform.shared.video.likes.datasourse

import ru.renritec.ktorfit.http.Body
import ru.renritec.ktorfit.http.DELETE
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.POST
import ru.renritec.ktorfit.http.Path
import ru.renritec.multiplatform.shared.video.likes.datasourse.response.GetLikesStatsResponse
import ru.renritec.multiplatform.shared.video.likes.datasourse.response.GetReactionsResponse

interface LikesDataSource {
    @GET("api/numerator/video/{videoId}/vote")
    suspend fun getLikesStats(@Path("videoId") videoId: String): GetLikesStatsResponse

    @GET("api/v2/reactions/videos/{videoId}")
    suspend fun getLike(@Path("videoId") videoId: String): VideoLike

    /**
     * The VideoLike body is sent as JSON; the call returns Unit, so any response body is ignored.
     */
    @Headers("Content-Type:application/json")
    @POST("api/v2/reactions/videos/{videoId}")
    suspend fun setLike(
        @Path("videoId") videoId: String,
        @Body requestBody: VideoLike,
    )

    /**
     * Removes the reaction without sending a body.
     */
    @DELETE("api/v2/reactions/videos/{videoId}")
    suspend fun deleteLike(@Path("videoId") videoId: String)

    @GET("api/v2/reactions/emojis")
    suspend fun getReactions(): GetReactionsResponse
}
