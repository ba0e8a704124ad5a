/*
 * Applies reaction actions to the comments screen state. reduce ignores every action that is not a
 * ReactionAction, resolveState builds the new state and resolveEffect builds the one-shot effect.
 * A SetReaction goes to the open replies thread when repliesState is present, and to the top-level
 * list otherwise. Both paths use updateComment to recompute the like and dislike counters from the
 * old and new reaction. isReactionSending is set by SetReactionSending and cleared by both
 * SetReaction and Error.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.ReactionAction
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

class ReactionReducer : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {
    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        // Any other CommentsAction yields null for both the state and the effect, so this reducer
        // produces nothing for it.
        if (action !is ReactionAction) return null to null
        return resolveState(state, action) to resolveEffect(action)
    }

    private fun resolveState(
        state: CommentsScreenState,
        action: ReactionAction,
    ): CommentsScreenState? {
        return when (action) {
            is ReactionAction.SetReaction -> {
                // The sending flag is cleared before routing, so both the reply path and the
                // top-level path start from a state with isReactionSending false.
                val newState = state.copy(isReactionSending = false)
                // An open replies thread takes precedence: when repliesState is non-null the
                // reaction is applied there and the top-level list is not touched.
                if (state.repliesState != null) {
                    setReplyReaction(newState, action)
                } else {
                    setParentReaction(newState, action)
                }
            }

            is ReactionAction.SetReactionSending -> state.copy(isReactionSending = true)

            is ReactionAction.Error -> state.copy(isReactionSending = false)
        }
    }

    private fun setParentReaction(
        state: CommentsScreenState,
        action: ReactionAction.SetReaction,
    ): CommentsScreenState {
        val parentCommentsState = state.parentCommentsState
        // The pinned check uses ==, so it compares the whole pinned item with the action's
        // comment, while the list lookup below matches by id only.
        val isPinned = parentCommentsState.pinnedComment == action.comment
        val commentForUpdate = parentCommentsState.comments.firstOrNull {
            it.id == action.comment.id
        }
        // If no list entry has this id, updateComment falls back to the action's own comment, so
        // the counters start from the values that comment carries.
        val updatedComment = updateComment(commentForUpdate, action)
        // A pinned match updates only pinnedComment, and the comments list is not changed in this
        // branch.
        return if (isPinned) {
            state.copy(
                parentCommentsState = parentCommentsState.copy(
                    pinnedComment = updatedComment
                ),
            )
        } else {
            state.copy(
                parentCommentsState = parentCommentsState.copy(
                    comments = parentCommentsState.comments.replaceById(action.comment, updatedComment)
                        .toImmutableList()
                )
            )
        }
    }

    private fun setReplyReaction(
        state: CommentsScreenState,
        action: ReactionAction.SetReaction,
    ): CommentsScreenState? {
        val repliesState = state.repliesState ?: return null
        val isParentComment = repliesState.parentComment == action.comment
        val commentForUpdate = repliesState.comments.firstOrNull {
            it.id == action.comment.id
        }

        val updatedComment = updateComment(commentForUpdate, action)
        return if (isParentComment) {
            // The cast throws a ClassCastException unless the updated item is a
            // CommentItem.ParentComment, so the thread's parent must keep that subtype.
            state.copy(
                repliesState = repliesState.copy(
                    parentComment = updatedComment as CommentItem.ParentComment
                )
            )
        } else {
            state.copy(
                repliesState = repliesState.copy(
                    comments = repliesState.comments.replaceById(action.comment, updatedComment)
                        .toImmutableList()
                )
            )
        }
    }

    private fun List<CommentItem>.replaceById(
        old: CommentItem,
        item: CommentItem
    ): List<CommentItem> {
        // Every element whose id equals old.id is replaced. When none matches, the mapped list
        // holds the same items.
        return map { if (it.id == old.id) item else it }
    }

    private fun updateComment(commentForUpdate: CommentItem?, action: ReactionAction.SetReaction): CommentItem {
        val comment = commentForUpdate ?: action.comment
        val oldReaction = comment.reactionState
        val newReaction = action.reaction

        var likes = comment.likesCount
        var dislikes = comment.dislikesCount

        // The switch cases must come first. For LIKED to DISLIKED with 5 likes and 2 dislikes, the
        // first branch gives 4 and 3, whereas the plain DISLIKED branch below would give 5 and 3.
        when {
            oldReaction == CommentItem.ReactionState.LIKED &&
                    newReaction == CommentItem.ReactionState.DISLIKED -> {
                likes--
                dislikes++
            }

            oldReaction == CommentItem.ReactionState.DISLIKED &&
                    newReaction == CommentItem.ReactionState.LIKED -> {
                likes++
                dislikes--
            }

            newReaction == CommentItem.ReactionState.LIKED -> likes++
            newReaction == CommentItem.ReactionState.DISLIKED -> dislikes++

            newReaction == CommentItem.ReactionState.NONE -> {
                // Clearing a reaction removes one like when the old state was LIKED, and removes
                // one dislike otherwise.
                if (oldReaction == CommentItem.ReactionState.LIKED) likes--
                else dislikes--
            }
        }

        return comment.copyComment(likesCount = likes, dislikesCount = dislikes, reactionState = newReaction)
    }

    private fun resolveEffect(action: ReactionAction): CommentsEffect? {
        // Only Error produces an effect, an error notification with the action's text. SetReaction
        // and SetReactionSending produce none.
        return when (action) {
            is ReactionAction.Error -> CommentsEffect.ShowErrorNotification(action.errorText)
            else -> null
        }
    }
}
