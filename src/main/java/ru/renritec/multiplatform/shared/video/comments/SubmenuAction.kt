/*
 * Submenu actions for the comments screen: showing a list of submenu item types for a given
 * comment, and filing a complaint against that comment.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem

sealed interface SubmenuAction : CommentsAction {

    data class ShowSubmenu(val comment: CommentItem, val items: List<CommentsSubmenuItem.ItemType>) :
        SubmenuAction

    data class Complain(val comment: CommentItem) : SubmenuAction
}
