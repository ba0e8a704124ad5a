package ru.renritec.multiplatform.shared.video.comments.data

import ru.renritec.multiplatform.shared.video.comments.data.models.request.AddReactionRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.response.CommentResponse
import ru.renritec.multiplatform.shared.video.comments.data.models.response.GetCommentsResponse

/**
 * Comments of a video on the back end; every call gives its failure as a failed [Result].
 */
public interface CommentsRepository {

    /** The first page of a video's comments (given its id), or the page at a next-page URL. */
    suspend fun getComments(videoIdOrNextUrl: String): Result<GetCommentsResponse>

    suspend fun getParentComments(videoId: String): Result<GetCommentsResponse>

    suspend fun getChildComments(videoId: String, parentId: String, page: Int): Result<GetCommentsResponse>

    suspend fun sendComment(videoId: String, text: String): Result<CommentResponse>

    /** A reply to comment [replyTo]; a reply to a reply names that reply and its author ([broCommentId], [broUserId]). */
    suspend fun sendReplyComment(
        videoId: String,
        replyTo: String,
        broCommentId: String?,
        broUserId: Long?,
        text: String,
    ): Result<CommentResponse>

    suspend fun editComment(commentId: String, text: String, mention: Boolean): Result<Unit>

    suspend fun delete(commentId: String): Result<Unit>

    suspend fun pinComment(videoId: String, commentId: String): Result<Unit>

    suspend fun unpinComment(videoId: String): Result<Unit>

    suspend fun setReaction(commentId: String, reaction: AddReactionRequest.Reaction): Result<Unit>

    suspend fun removeReaction(commentId: String): Result<Unit>
}
