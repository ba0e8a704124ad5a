/*
 * Defines the analytics actions of the comments store; as CommentsAction subtypes they are
 * dispatched like any other action, each carrying the comment and submenu item type involved, or
 * nothing.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem

internal sealed interface AnalyticAction : CommentsAction {
    data class SubmenuClick(
        val comment: CommentItem,
        val itemType: CommentsSubmenuItem.ItemType,
    ) : AnalyticAction

    data class ConfirmationDialogDismiss(
        val comment: CommentItem,
        val itemType: CommentsSubmenuItem.ItemType,
    ) : AnalyticAction

    data class Reply(
        val comment: CommentItem
    ) : AnalyticAction

    /**
     * A payload-free singleton, so every dispatch of InputOverflow is the same instance.
     */
    object InputOverflow : AnalyticAction
}
