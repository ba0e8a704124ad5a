/*
 * Groups the pin and unpin actions as an internal sealed subset of CommentsAction, so they travel
 * through the same action handling.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

internal sealed interface PinAction : CommentsAction {

    /**
     * type records whether pinning or unpinning failed; status and comment may both be null.
     */
    data class Error(val type: PinErrorType, val errorText: String, val status: Int?, val comment: CommentItem?): PinAction

    data class Unpin(val comment: CommentItem) : PinAction
    data class Pin(val comment: CommentItem) : PinAction

    data class SetPinnedComment(val pinnedComment: CommentItem?): PinAction
    data class UpdateVideoComments(val comment: CommentItem?): PinAction

    data class ShowPinAlert(val comment: CommentItem): PinAction
    data class ShowUnpinAlert(val comment: CommentItem): PinAction

    enum class PinErrorType { PIN, UNPIN }
}
