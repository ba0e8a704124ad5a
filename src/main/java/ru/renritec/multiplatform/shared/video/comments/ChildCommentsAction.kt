/*
 * Lists the actions that drive the reply list of the comments store: loading and paging, opening
 * and closing a parent comment's replies, failures, reply counts and scrolling to a comment by id.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal sealed interface ChildCommentsAction : CommentsAction {
    data class ShowLoadedComments(
        val nextPageUrl: String?,
        val comments: List<CommentItem>,
    ) : ChildCommentsAction

    object Loading : ChildCommentsAction

    data class LoadComment(val comment: CommentItem) : ChildCommentsAction

    object LoadNextPage : ChildCommentsAction

    data class OpenReplies(
        val parentComment: CommentItem.ParentComment
    ) : ChildCommentsAction

    object CloseReplies : ChildCommentsAction

    /**
     * A plain class rather than an object or data class, so each instance is distinct and compared
     * by identity.
     */
    class ClearComments : ChildCommentsAction

    data class LoadingFailed(val message: String) : ChildCommentsAction

    data class SetRepliesCount(
        val parentComment: CommentItem.ParentComment,
        val repliesCount: Long,
    ) : ChildCommentsAction

    data class ScrollToComment(
        val commentId: String,
    ) : ChildCommentsAction
}
