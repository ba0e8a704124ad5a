/*
 * Actions for deleting a comment: requesting deletion, showing the delete alert, reporting a
 * failure with an optional status, and updating the video's total comment count.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal sealed interface DeleteAction : CommentsAction {
    data class Delete(val comment: CommentItem) : DeleteAction

    data class Error(
        val errorText: String,
        val status: Int?,
        val comment: CommentItem,
    ) : DeleteAction

    data class ShowDeleteAlert(val comment: CommentItem) : DeleteAction

    data class UpdateVideoComments(val commentsCount: Long) : DeleteAction
}
