/*
 * Defines the closed set of actions for the video comments screen as one sealed interface
 * extending Action, so a `when` over CommentsAction can be exhaustive without an else branch.
 * Cases with no payload are data objects, cases acting on a single comment carry the CommentItem
 * itself, and the rest carry ids, flags or positions.
 */
package ru.renritec.multiplatform.shared.video.comments

import kotlin.jvm.JvmInline
import ru.renritec.multiplatform.core.mvicore.Action
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

sealed interface CommentsAction : Action {
    /**
     * videoId is nullable here, unlike in VideoChange, so a user change can be sent without a
     * video id.
     */
    data class UserChange(val isAuthorized: Boolean, val videoId: String?) : CommentsAction
    data class VideoChange(val isAuthorized: Boolean, val videoId: String) : CommentsAction
    /**
     * publicationTs is an optional String rather than a parsed time, and authorId is a Long while
     * videoId is a String.
     */
    data class Initialize(
        val videoId: String,
        val authorId: Long,
        val publicationTs: String?,
    ) : CommentsAction

    data object GetNextPage : CommentsAction
    data class SetReplyTarget(val comment: CommentItem) : CommentsAction
    data class Like(val comment: CommentItem) : CommentsAction
    data class Dislike(val comment: CommentItem) : CommentsAction
    data class DeleteCommentRequest(val comment: CommentItem) : CommentsAction
    /**
     * DeleteCommentRequest and DeleteComment hold the same payload but are separate types, so a
     * handler can react to each differently; the pin and unpin request pairs follow the same
     * pattern.
     */
    data class DeleteComment(val comment: CommentItem) : CommentsAction
    data class PinCommentRequest(val comment: CommentItem) : CommentsAction
    data class UnpinCommentRequest(val comment: CommentItem) : CommentsAction
    data class OpenEditComment(val comment: CommentItem) : CommentsAction
    data class Complain(val comment: CommentItem) : CommentsAction
    data class OpenReplies(val comment: CommentItem) : CommentsAction
    /**
     * CloseReplies and HideComments share this shape: a single confirmation flag and no other
     * data.
     */
    data class CloseReplies(val isConfirmed: Boolean) : CommentsAction
    data class OpenSubmenu(val comment: CommentItem) : CommentsAction
    data class PinComment(val comment: CommentItem) : CommentsAction
    data class UnpinComment(val comment: CommentItem) : CommentsAction
    data class HideComments(val isConfirmed: Boolean) : CommentsAction
    data class RefreshCommentsList(val isNeedRunPendingAction: Boolean) : CommentsAction
    data class ScrollToComment(val commentId: String) : CommentsAction
    /**
     * The nested OpenInputSource tells a handler which of the three controls opened the input.
     */
    data class OpenInput(val source: OpenInputSource) : CommentsAction {
        enum class OpenInputSource {
            InputField,
            Submenu,
            ReplyButton,
        }
    }
    data object ClearInput : CommentsAction
    data object CloseInput : CommentsAction
    data object TimeCodeClick : CommentsAction
    data object CloseTimeCodeTooltip : CommentsAction
    data object DeleteMention : CommentsAction
    data object ClosePreview : CommentsAction
    data object ResourceClick : CommentsAction
    data object Release : CommentsAction
    /**
     * The value class is boxed wherever it is used as a CommentsAction, since it implements that
     * interface.
     */
    @JvmInline
    value class InputComment(val commentText: String) : CommentsAction
    /**
     * Carries the selection position as an Int and the player position as a Long count of seconds.
     */
    data class AddTimeCode(val selectionPosition: Int, val playerCurrentPositionSec: Long) : CommentsAction
    data object SendComment : CommentsAction
}
