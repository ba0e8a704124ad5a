/*
 * Reduces reply (child comment) actions into the comments screen state and, separately, into an
 * optional effect. OpenReplies creates a fresh replies state for a parent comment,
 * ShowLoadedComments appends loaded pages, ClearComments empties it and CloseReplies removes it.
 * SetRepliesCount writes the new count both onto the parent comment, pinned or in the list, and
 * into the open replies header. Effects come only from load failures and from scrolling to a reply
 * that is found. Non-child actions yield null state and null effect.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.ChildCommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

/**
 * Редьюсер для экрана с дочерними комментариями.
 */
internal class ChildCommentsReducer(
    private val resourcesProvider: ResourcesProvider,
) : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {

    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        return when (action) {
            is ChildCommentsAction -> {
                // The effect is computed from the incoming state, not from the newly reduced one.
                resolveCommentsContentState(
                    state = state,
                    action = action,
                ) to resolveCommentsContentEffect(
                    action = action,
                    state = state,
                )
            }
            else -> {
                null to null
            }
        }
    }

    private fun resolveCommentsContentState(
        state: CommentsScreenState,
        action: ChildCommentsAction,
    ): CommentsScreenState? {
        return when (action) {

            is ChildCommentsAction.Loading -> {
                state.copy(isLoading = true)
            }

            is ChildCommentsAction.OpenReplies -> {
                // Pagination restarts: no next page and an empty list, so the first
                // ShowLoadedComments fills it from scratch.
                state.copy(
                    repliesState = CommentsScreenState.RepliesState(
                        repliesCount = action.parentComment.replCount,
                        parentComment = action.parentComment,
                        nextPageUrl = null,
                        comments = persistentListOf(),
                    ),
                )
            }

            is ChildCommentsAction.SetRepliesCount -> {
                // Equality with the pinned comment picks which copy to update; if the pinned item
                // is not a ParentComment, the safe cast gives null and pinnedComment becomes null.
                val newCommentState = if (action.parentComment == state.parentCommentsState.pinnedComment) {
                    state.parentCommentsState.copy(
                        pinnedComment = (state.parentCommentsState.pinnedComment as? CommentItem.ParentComment)
                            ?.copy(replCount = action.repliesCount),
                    )
                } else {
                    // takeIf yields null when the parent is not in the list, and the elvis
                    // fallback then keeps the list unchanged.
                    val comment = state.parentCommentsState.comments.takeIf { action.parentComment in it }
                    val resultList = comment?.toMutableList()?.apply {
                        // Replacing at the same index keeps the list order; indexOf finds the
                        // first equal entry, which exists because of the check above.
                        val index = indexOf(action.parentComment)
                        removeAt(index)
                        add(index, action.parentComment.copy(replCount = action.repliesCount))
                    }
                        ?.toImmutableList()
                        ?: state.parentCommentsState.comments

                    state.parentCommentsState.copy(
                        comments = resultList,
                    )
                }

                // The stored count is clamped at zero, so -1 becomes 0, while the title is
                // formatted with the raw value; nothing changes in replies when they are not open.
                state.copy(
                    parentCommentsState = newCommentState,
                    repliesState = state.repliesState?.copy(
                        repliesCount = action.repliesCount.coerceAtLeast(0),
                        title = resourcesProvider.getString(
                            MR.strings.comments_replies_title,
                            action.repliesCount,
                        ),
                    ),
                )
            }

            is ChildCommentsAction.ShowLoadedComments -> {
                state.copy(
                    isLoading = false,
                    repliesState = state.repliesState?.copy(
                        nextPageUrl = action.nextPageUrl.takeIf {
                            // The incoming URL is kept only if it differs from the current one:
                            // receiving the same URL again, or a null URL, stores null.
                            state.repliesState?.nextPageUrl != it.orEmpty()
                        },
                        comments = state.repliesState?.comments.orEmpty()
                            .plus(
                                action.comments,
                            )
                            .toImmutableList(),
                    ),
                )
            }

            is ChildCommentsAction.CloseReplies -> {
                // Closing also clears the loading flag, since a pending load has nowhere to show
                // its result.
                state.copy(
                    isLoading = false,
                    repliesState = null,
                )
            }
            is ChildCommentsAction.ClearComments -> {
                // Unlike CloseReplies, the replies state and its parent stay; only the list and
                // the next page are reset.
                state.copy(
                    repliesState = state.repliesState?.copy(
                        comments = persistentListOf(),
                        nextPageUrl = null,
                    ),
                )
            }
            else -> {
                // LoadingFailed, ScrollToComment and other child actions keep the state as is and
                // are handled only in the effect step.
                state
            }
        }
    }

    private fun resolveCommentsContentEffect(
        action: ChildCommentsAction,
        state: CommentsScreenState,
    ): CommentsEffect? {
        return when (action) {
            is ChildCommentsAction.LoadingFailed -> {
                CommentsEffect.ShowErrorNotification(action.message)
            }
            is ChildCommentsAction.ScrollToComment -> {
                // The search runs over replies together with their parent; indexOfFirst returns -1
                // when nothing matches, which takeIf turns into null so no scroll effect is
                // emitted.
                val position = state.repliesState?.commentsWithParentComment
                    ?.indexOfFirst { it.id == action.commentId }
                    ?.takeIf { it > -1 }
                if (position != null) {
                    CommentsEffect.ScrollToComment(index = position)
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
