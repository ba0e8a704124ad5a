/*
 * Declares the action values for writing, editing and sending comments, grouped under one
 * interface that extends CommentsAction. Each nested object or data class carries only the data
 * its event needs, such as text, a target comment or an error status.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.domain.models.UserBannedModel

interface CommentSendingAction : CommentsAction {
    data class OpenInput(
        val isNeedShowTimeCodeToolTip: Boolean = false,
    ) : CommentSendingAction

    data class UpdateEditedComment(val comment: CommentItem, val newText: String) : CommentSendingAction

    data class SetCommentText(
        val text: String,
    ) : CommentSendingAction

    data object SendingComment : CommentSendingAction

    /**
     * Unlike ReplyCommentSent, this also carries a Long comment count.
     */
    data class ParentCommentSent(
        val commentsCount: Long,
        val comment: CommentItem
    ) : CommentSendingAction

    data class ReplyCommentSent(val comment: CommentItem) : CommentSendingAction

    data class OpenReplyUserBannedError(
        val errorText: String,
    ) : CommentSendingAction

    data object CloseInput : CommentSendingAction

    /**
     * Status is nullable, so an error can be built without any status code; commentText carries a
     * comment text alongside the error text.
     */
    data class Error(
        val errorText: String,
        val status: Int?,
        val commentText: String
    ) : CommentSendingAction

    data object DeleteMention: CommentSendingAction

    /**
     * AddTimeCode, like SetReplyTarget, SetEditComment and ClosePreview, implements CommentsAction
     * directly, so a check for CommentSendingAction does not match it.
     */
    data class AddTimeCode(
        val selectionPosition: Int,
        val timeCodeText: String,
        val lengthToMoveSelection: Int
    ) : CommentsAction

    data class SetPlaceholderText(val text: String) : CommentSendingAction
    data object CommentSendFailed : CommentSendingAction
    data class SetReplyTarget(val comment: CommentItem?) : CommentsAction
    data class SetEditComment(val comment: CommentItem?) : CommentsAction
    data object ClosePreview : CommentsAction

    /**
     * Показать диалог сохранения черновика
     */
    data class ShowDraftDialog(val source: Source) : CommentSendingAction {
        /**
         * Records which of three interactions led to showing the draft dialog.
         */
        enum class Source {
            CLOSE_REPLIES,
            RESOURCE_CLICK,
            HIDE_COMMENTS,
        }
    }

    data class ShowUserBannedStub(
        val userBannedModel: UserBannedModel,
        val videoId: String
    ) : CommentSendingAction
    data object HideUserBannedStub : CommentSendingAction
}
