/*
 * Looks up the action's comment id first among the main comments, then among the in-reply
 * comments, and passes the comment found, with the action's own action, on to
 * submenuReactionResult.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState

private class OpenSubmenuCoroutine(
    private val action: CommentsAction.OpenSubmenu,
    private val state: CommentsScreenState,
    private val middleware: SubmenuMiddleware,
    private val dispatch: (CommentsAction) -> Unit
) {
    suspend operator fun invoke() {
        // The elvis falls back to the reply list only when the main list yields null; if neither
        // list holds the id, the let below is skipped and nothing runs.
        val comment = state.parentCommentsState.mainCommentsState.findCommentById(action.commentId)
            ?: state.parentCommentsState.inReplyComments.findCommentById(id = action.commentId)

        comment?.let { actual -> submenuReactionResult(actual, action.action) }
    }
}
