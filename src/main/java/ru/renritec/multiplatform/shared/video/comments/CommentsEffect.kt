/*
 * Declares every one-off effect the comments feature can emit through the Effect contract:
 * navigation to auth, the player or the comments panel, input focus and selection, notifications,
 * confirmation and draft dialogs, submenus and list refreshes. Because the class is sealed, a
 * consumer can branch over all cases with an exhaustive when.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.domain.models.AuthSource
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem
import ru.renritec.multiplatform.core.mvicore.Effect

sealed class CommentsEffect : Effect {

    data class OpenAuth(val authSource: AuthSource) : CommentsEffect()

    data class SetInputSelection(val selectionPosition: Int) : CommentsEffect()

    /**
     * The comment is nullable, so the new count can be delivered even when no item comes with it.
     */
    data class NewComment(val commentsCount: Long, val comment: CommentItem?): CommentsEffect()

    data object OpenComments : CommentsEffect()

    data object HideComments : CommentsEffect()

    data object OpenInput : CommentsEffect()

    data object CloseInput : CommentsEffect()

    data object OpenPlayerScreen : CommentsEffect()

    data class ShowNotification(val messageText: String) : CommentsEffect()

    data class ScrollToComment(val index: Int?) : CommentsEffect()

    data class ShowErrorNotification(val messageText: String) : CommentsEffect()

    /**
     * items is a mutable ArrayList, and data class equality compares its contents, so changing the
     * list after emission changes how the effect compares.
     */
    data class ShowSubmenu(
        val title: String,
        val comment: CommentItem,
        val items: ArrayList<CommentsSubmenuItem>,
    ) : CommentsEffect()

    data class RefreshCommentsList(
        val isNeedRunPendingAction: Boolean
    ) : CommentsEffect()

    data class Complain(val comment: CommentItem) : CommentsEffect()

    data class ShowDialog(
        val title: String?,
        val text: String,
        val comment: CommentItem,
        val leftText: String,
        val rightText: String,
        val type: CommentsSubmenuItem.ItemType
    ) : CommentsEffect() {
        /**
         * Lets callers build a dialog without a heading; title is then always null.
         */
        constructor(
            text: String,
            comment: CommentItem,
            leftText: String,
            rightText: String,
            type: CommentsSubmenuItem.ItemType
        ) : this(
            title = null,
            text = text,
            comment = comment,
            leftText = leftText,
            rightText = rightText,
            type = type
        )
    }

    data class ShowDraftDialog(
        val text: String,
        val cancelText: String,
        val confirmText: String,
        val confirmAction: Action
    ) : CommentsEffect() {
        /**
         * Identifies which of three follow-ups confirmAction refers to when the draft dialog is
         * confirmed.
         */
        enum class Action {
            HIDE_COMMENTS,
            RESOURCE_CLICK,
            CLOSE_REPLIES
        }
    }

    data object RunPendingAction : CommentsEffect()
}
