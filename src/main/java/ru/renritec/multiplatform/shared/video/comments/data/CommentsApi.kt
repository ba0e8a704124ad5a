/*
 * Declares the HTTP endpoints behind video comments: loading top-level and reply lists, following
 * next-page addresses, posting, editing and deleting comments, setting or clearing a reaction, and
 * pinning or unpinning per video. Parent and child fetches share one path and differ only by the
 * parent_id query. The reaction, delete, edit and pin calls declare no result type, so they return
 * nothing to the caller.
 */
package ru.renritec.multiplatform.shared.video.comments.data

import ru.renritec.ktorfit.http.Body
import ru.renritec.ktorfit.http.DELETE
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.PATCH
import ru.renritec.ktorfit.http.POST
import ru.renritec.ktorfit.http.PUT
import ru.renritec.ktorfit.http.Path
import ru.renritec.ktorfit.http.Query
import ru.renritec.ktorfit.http.Url
import ru.renritec.multiplatform.shared.video.comments.data.models.request.AddReactionRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.request.CommentRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.request.EditCommentRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.request.PinCommentRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.response.CommentResponse
import ru.renritec.multiplatform.shared.video.comments.data.models.response.GetCommentsResponse

interface CommentsApi {

    @GET("api/comments/video/{videoId}")
    suspend fun getParentComments(@Path("videoId") videoId: String): GetCommentsResponse

    @GET("api/comments/video/{videoId}")
    suspend fun getChildComments(
        @Path("videoId") videoId: String,
        @Query("parent_id") parentId: String,
    ): GetCommentsResponse

    @GET("")
    suspend fun getNextComments(@Url nextUrl: String): GetCommentsResponse

    @POST("api/comments/video/{videoId}")
    @Headers("Content-Type:application/json")
    suspend fun addComment(
        @Path("videoId") videoId: String,
        @Query("mention") mention: Boolean = false,
        @Body comment: CommentRequest
    ): CommentResponse

    /**
     * Setting and clearing a reaction use the same reactions path with PUT and DELETE; the delete
     * sends only the comment id and no body.
     */
    @PUT("api/comments/{commentId}/reactions/")
    @Headers("Content-Type:application/json")
    suspend fun addReaction(@Path("commentId") commentId: String, @Body body: AddReactionRequest)

    @DELETE("api/comments/{commentId}/reactions/")
    suspend fun removeReaction(@Path("commentId") commentId: String)

    @DELETE("api/comments/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: String)

    @PATCH("api/comments/{commentId}")
    @Headers("Content-Type:application/json")
    suspend fun editComment(
        @Path("commentId") commentId: String,
        @Body body: EditCommentRequest,
        @Query("mention") mention: Boolean
    )

    /**
     * Pin and unpin are addressed by video, not by comment; which comment to pin travels in the
     * PinCommentRequest body, and unpin takes no body.
     */
    @POST("api/comments/video/{videoId}/pin/")
    @Headers("Content-Type:application/json")
    suspend fun pinComment(
        @Path("videoId") videoId: String,
        @Body body: PinCommentRequest
    )

    @DELETE("api/comments/video/{videoId}/pin/")
    suspend fun unpinComment(@Path("videoId") videoId: String)
}
