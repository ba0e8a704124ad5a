/*
 * Applies comment-deletion actions to the comments screen state and turns them into one-shot UI
 * effects. For each DeleteAction, reduce computes a new state and an effect from the same incoming
 * state and returns them as a pair. A deleted top-level comment is either cleared from the pinned
 * slot or removed from the parent list. Any other comment kind is removed from the replies list,
 * while notifications, the confirmation dialog and count updates come out as effects.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import kotlin.collections.toMutableList
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.DeleteAction
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem

internal class DeleteReducer(
    private val resourcesProvider: ResourcesProvider,
) : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {
    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        // Both halves read the state as it was before this action; any action outside DeleteAction
        // yields null for both state and effect.
        return if (action is DeleteAction) {
            resolveCommentsContentState(state, action) to resolveCommentsContentEffect(state, action)
        } else {
            null to null
        }
    }

    private fun resolveCommentsContentState(
        state: CommentsScreenState,
        action: DeleteAction,
    ): CommentsScreenState {
        return when (action) {
            is DeleteAction.Delete -> {
                val comment = action.comment
                when (comment) {
                    is CommentItem.ParentComment -> {
                        // The pinned comment is matched by id, not by equality. When it is the one
                        // deleted, the pinned slot is cleared and the list is left as is, since
                        // the pin is kept apart from the list. With pinned id 7, deleting id 7
                        // gives pinnedComment = null, while deleting id 3 keeps the pin and drops
                        // id 3 from the list.
                        val isPinnedDeleted = state.parentCommentsState.pinnedComment?.id == comment.id
                        state.copy(
                            parentCommentsState = state.parentCommentsState.copy(
                                pinnedComment = if (isPinnedDeleted) {
                                    null
                                } else {
                                    state.parentCommentsState.pinnedComment
                                },
                                comments = if (isPinnedDeleted) {
                                    state.parentCommentsState.comments
                                } else {
                                    // remove drops only the first element equal to the comment; if
                                    // none matches, a new immutable copy of the same list is
                                    // returned.
                                    state.parentCommentsState.comments.toMutableList().apply {
                                        remove(comment)
                                    }.toImmutableList()
                                }
                            )
                        )
                    }

                    else -> {
                        // Any comment that is not a ParentComment is treated as a reply; with no
                        // replies state or no reply list, the state comes back untouched.
                        val repliesState = state.repliesState
                        val comments = repliesState?.comments
                        if (repliesState != null && comments != null) {
                            state.copy(
                                repliesState = repliesState.copy(
                                    comments = comments.toMutableList().apply {
                                        remove(comment)
                                    }.toImmutableList()
                                )
                            )
                        } else {
                            state
                        }
                    }
                }
            }

            else -> state
        }
    }

    private fun resolveCommentsContentEffect(
        state: CommentsScreenState,
        action: DeleteAction,
    ): CommentsEffect? {
        return when (action) {
            is DeleteAction.Error -> CommentsEffect.ShowErrorNotification(action.errorText)

            is DeleteAction.Delete -> CommentsEffect.ShowNotification(
                resourcesProvider.getString(MR.strings.comments_deleted)
            )

            is DeleteAction.UpdateVideoComments -> {
                // Prefers the pinned comment, then the first regular comment, and falls back to
                // null when both are absent.
                val firstComment = state.parentCommentsState.pinnedComment
                    ?: state.parentCommentsState.comments.firstOrNull()
                CommentsEffect.NewComment(action.commentsCount, firstComment)
            }

            is DeleteAction.ShowDeleteAlert -> {
                // Unlike the pin dialogs, this one sets no title, only the text, the comment and
                // the DELETE type.
                CommentsEffect.ShowDialog(
                    text = resourcesProvider.getString(MR.strings.comments_delete_title),
                    comment = action.comment,
                    leftText = resourcesProvider.getString(MR.strings.comments_cancel),
                    rightText = resourcesProvider.getString(MR.strings.comments_delete),
                    type = CommentsSubmenuItem.ItemType.DELETE
                )
            }

            else -> null
        }
    }
}
