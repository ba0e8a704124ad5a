/*
 * Implements CommentsRepository by forwarding each call to CommentsApi inside runCatching, so
 * anything the API call throws comes back as a failed Result instead of propagating to the caller.
 * Request bodies are built here from plain arguments. getComments chooses between first-page and
 * next-page loading by the shape of its argument.
 */
package ru.renritec.multiplatform.shared.video.comments.data

import ru.renritec.multiplatform.shared.video.comments.data.models.request.AddReactionRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.request.CommentRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.request.EditCommentRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.request.PinCommentRequest
import ru.renritec.multiplatform.shared.video.comments.data.models.response.CommentResponse
import ru.renritec.multiplatform.shared.video.comments.data.models.response.GetCommentsResponse

internal class CommentsRepositoryImpl(
    private val api: CommentsApi,
) : CommentsRepository {

    /**
     * A value starting with "http" is taken as a next-page URL and fetched as is, and anything
     * else is treated as a video id that loads the first page of top-level comments. For example,
     * "abc123" goes to getParentComments, while a URL beginning with https also matches the "http"
     * prefix and goes to getNextComments.
     */
    override suspend fun getComments(videoIdOrNextUrl: String): Result<GetCommentsResponse> =
        if (videoIdOrNextUrl.startsWith("http")) {
            runCatching { api.getNextComments(videoIdOrNextUrl) }
        } else {
            getParentComments(videoIdOrNextUrl)
        }

    override suspend fun getParentComments(videoId: String): Result<GetCommentsResponse> =
        runCatching { api.getParentComments(videoId) }

    // Replies are paged by the next URL of each answer (getComments), so page is not sent.
    override suspend fun getChildComments(videoId: String, parentId: String, page: Int): Result<GetCommentsResponse> =
        runCatching { api.getChildComments(videoId, parentId) }

    override suspend fun sendComment(videoId: String, text: String): Result<CommentResponse> =
        runCatching { api.addComment(videoId = videoId, comment = CommentRequest(text = text)) }

    override suspend fun sendReplyComment(
        videoId: String,
        replyTo: String,
        broCommentId: String?,
        broUserId: Long?,
        text: String,
    ): Result<CommentResponse> = runCatching {
        // Top-level comments and replies share the addComment endpoint. Here replyTo becomes
        // parentId, and broCommentId and broUserId are passed as given, so they are null when the
        // caller supplies none.
        api.addComment(
            videoId = videoId,
            comment = CommentRequest(broId = broCommentId, broUserId = broUserId, parentId = replyTo, text = text),
        )
    }

    /**
     * The mention flag goes to the API as a separate argument, and the body carries only the new
     * text.
     */
    override suspend fun editComment(commentId: String, text: String, mention: Boolean): Result<Unit> =
        runCatching { api.editComment(commentId, EditCommentRequest(text), mention) }

    override suspend fun delete(commentId: String): Result<Unit> = runCatching { api.deleteComment(commentId) }

    override suspend fun pinComment(videoId: String, commentId: String): Result<Unit> =
        runCatching { api.pinComment(videoId, PinCommentRequest(commentId)) }

    override suspend fun unpinComment(videoId: String): Result<Unit> = runCatching { api.unpinComment(videoId) }

    override suspend fun setReaction(commentId: String, reaction: AddReactionRequest.Reaction): Result<Unit> =
        runCatching { api.addReaction(commentId, AddReactionRequest(reaction)) }

    override suspend fun removeReaction(commentId: String): Result<Unit> = runCatching { api.removeReaction(commentId) }
}
