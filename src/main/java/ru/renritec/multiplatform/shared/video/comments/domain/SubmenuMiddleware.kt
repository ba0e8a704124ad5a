/*
 * Answers submenu actions by returning the next action instead of dispatching one. Opening a
 * submenu builds its item list from the signed-in user and a fresh state snapshot. A complaint and
 * the three request actions each map to exactly one reducer action, and anything else returns
 * null. The call does no request and never suspends on its own work.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.DeleteAction
import ru.renritec.multiplatform.shared.video.comments.PinAction
import ru.renritec.multiplatform.shared.video.comments.SubmenuAction
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem.ItemType

/**
 * Offers a comment's submenu: a reply to any comment; edit and delete of the user's own; pin or
 * unpin (and delete) to the video's author; a complaint about another user's comment.
 */
class SubmenuMiddleware(
    private val repository: CommentsRepository,
    private val authorizationManager: AuthorizationManager,
) : Middleware<CommentsScreenState, CommentsAction> {

    override suspend fun invoke(
        action: CommentsAction,
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ): CommentsAction? = when (action) {
        is CommentsAction.OpenSubmenu -> SubmenuAction.ShowSubmenu(action.comment, items(action.comment, stateProvider()))
        is CommentsAction.Complain -> SubmenuAction.Complain(action.comment)
        // a picked delete, pin or unpin asks first: the reducers' alerts (the confirmation dialog)
        is CommentsAction.DeleteCommentRequest -> DeleteAction.ShowDeleteAlert(action.comment)
        is CommentsAction.PinCommentRequest -> PinAction.ShowPinAlert(action.comment)
        is CommentsAction.UnpinCommentRequest -> PinAction.ShowUnpinAlert(action.comment)
        else -> null
    }

    /**
     * Worked cases: a guest gets REPLY and COMPLAIN; a non-author on their own parent comment gets
     * REPLY, EDIT and DELETE; the video author on someone else's pinned parent comment gets REPLY,
     * UNPIN, DELETE and COMPLAIN; the author on their own reply gets REPLY, EDIT and DELETE.
     */
    private fun items(comment: CommentItem, state: CommentsScreenState): List<ItemType> {
        val userId = authorizationManager.authorizedUser.value?.userId
        // The null check makes both flags false for a guest, whatever the comment's or the video's
        // author ids are.
        val isOwn = userId != null && comment.user.id == userId
        val isVideoAuthor = userId != null && userId == state.videoAuthorId
        return buildList {
            add(ItemType.REPLY)
            if (isOwn) add(ItemType.EDIT)
            // Only parent comments can be pinned; the item is UNPIN when this comment's id matches
            // the pinned one, and PIN when it differs or nothing is pinned.
            if (isVideoAuthor && comment is CommentItem.ParentComment) {
                add(if (state.parentCommentsState.pinnedComment?.id == comment.id) ItemType.UNPIN else ItemType.PIN)
            }
            // The item order built here is the order in which the submenu receives the items.
            if (isOwn || isVideoAuthor) add(ItemType.DELETE)
            // A guest also gets COMPLAIN, since isOwn is false without a user id.
            if (!isOwn) add(ItemType.COMPLAIN)
        }
    }
}
