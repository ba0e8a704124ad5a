/*
 * Declares a Ktorfit HTTP interface for video reactions: reading reaction counts for a video,
 * posting the user's reaction, and reading the user's own reaction for a video. Ktorfit supplies
 * the implementation, and each suspend function issues one request described by its annotations.
 */
package unnamed

import ru.renritec.multiplatform.core.networkclient.plugins.auth.api.annotations.Authorization
import ru.renritec.multiplatform.core.networkclient.plugins.pangolinsource.annotations.PangolinSource
import ru.renritec.multiplatform.shared.video.reactions.datasourse.SetUserReactionRequestBody
import ru.renritec.multiplatform.shared.video.reactions.datasourse.response.GetReactionsCountResponse
import ru.renritec.multiplatform.shared.video.reactions.datasourse.response.GetUserReactionResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET as HttpGet
import de.jensklingenberg.ktorfit.http.Headers
import de.jensklingenberg.ktorfit.http.POST as HttpPost
import de.jensklingenberg.ktorfit.http.Path

interface ReactionsApi {

    /**
     * Issues a GET and returns GetReactionsCountResponse; videoId is substituted into the
     * {videoId} path segment.
     */
    @HttpGet("api/numerator/video/{videoId}/vote")
    suspend fun voteOnVideo(
        @Path("videoId") videoId: String,
    ): GetReactionsCountResponse

    /**
     * Posts the request body declared as JSON; the function returns Unit, so no response data
     * reaches the caller.
     */
    @Headers("Content-Type:application/json")
    @Authorization
    @PangolinSource
    @HttpPost("/reactions")
    suspend fun setUserReaction(
        @Body requestBody: SetUserReactionRequestBody,
    )

    /**
     * Carries the authorization marker but, unlike setUserReaction, no PangolinSource marker;
     * videoId fills the path segment.
     */
    @HttpGet("api/v2/reactions/videos/{videoId}")
    @Authorization
    suspend fun getUserReaction(
        @Path("videoId") videoId: String,
    ): GetUserReactionResponse
}
