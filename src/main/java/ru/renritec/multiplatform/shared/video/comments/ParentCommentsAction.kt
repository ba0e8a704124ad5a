/*
 * A closed set of messages about the top-level comment list. The data objects carry nothing, and
 * the data classes carry the values their step needs. Because the interface is sealed and
 * internal, every kind is declared here, so a `when` over it can be exhaustive without an else
 * branch. Extending CommentsAction lets any of them go wherever a CommentsAction is taken.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

/** Actions on the list of top-level comments of the video. */
internal sealed interface ParentCommentsAction : CommentsAction {
    data class SetVideoData(val videoId: String, val authorId: Long, val publicationTs: String?) : ParentCommentsAction
    data object Reset : ParentCommentsAction
    data object Loading : ParentCommentsAction
    data class LoadingFailed(val message: String) : ParentCommentsAction
    data class SetCommentsCount(val commentsCount: Long) : ParentCommentsAction
    data class SetPinnedComment(val pinnedComment: CommentItem?) : ParentCommentsAction
    data class ShowLoadedComments(val nextPageUrl: String?, val comments: List<CommentItem>) : ParentCommentsAction
    data object ClearComments : ParentCommentsAction
    data object OpenComments : ParentCommentsAction
    data object HideComments : ParentCommentsAction
    data class ScrollToComment(val commentId: String) : ParentCommentsAction
    data class ShowNotification(val message: String) : ParentCommentsAction
}
