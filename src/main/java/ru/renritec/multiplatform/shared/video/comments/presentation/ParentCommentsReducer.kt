/*
 * Drives the top-level comments part of the screen state: video identity, the loading and open
 * flags, the comment count, the pinned comment and the paged list. reduce handles Initialize with
 * a state change only. It sends every ParentCommentsAction through a state step and an effect
 * step, and both read the incoming state. Anything else yields null for both. Loaded pages are
 * appended, a repeated next-page value ends paging, and Reset returns everything to a default
 * state.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import kotlin.collections.plus
import kotlin.ranges.coerceAtLeast
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.ParentCommentsAction
import ru.renritec.multiplatform.shared.video.utils.hitsToString

internal class ParentCommentsReducer(
    private val resourcesProvider: ResourcesProvider,
) : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {
    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        return when (action) {
            is CommentsAction.Initialize -> initialize(action, state) to null
            is ParentCommentsAction -> resolveCommentsContentState(state, action) to resolveCommentsContentEffect(
                state,
                action
            )

            else -> null to null
        }
    }

    /**
     * Sets only the author and video ids; loaded comments, counts and flags are kept as they were.
     */
    private fun initialize(
        action: CommentsAction.Initialize,
        state: CommentsScreenState,
    ): CommentsScreenState {
        return state.copy(
            videoAuthorId = action.authorId,
            videoId = action.videoId
        )
    }

    private fun resolveCommentsContentState(
        state: CommentsScreenState,
        action: ParentCommentsAction,
    ): CommentsScreenState {
        return when (action) {
            is ParentCommentsAction.SetVideoData -> {
                state.copy(
                    videoId = action.videoId,
                    videoAuthorId = action.authorId,
                    publicationTs = action.publicationTs
                )
            }

            is ParentCommentsAction.Reset -> {
                // A fresh default state drops the video ids, publication time, pinned comment and
                // loaded pages, not just the list.
                CommentsScreenState()
            }

            is ParentCommentsAction.Loading -> {
                state.copy(isLoading = true)
            }

            is ParentCommentsAction.SetCommentsCount -> {
                // The stored count is clamped to zero or more, so -2 becomes 0, but the header
                // title is built from the unclamped value. A null from hitsToString becomes an
                // empty string in the title.
                state.copy(
                    parentCommentsState = state.parentCommentsState.copy(
                        commentsCount = action.commentsCount.coerceAtLeast(0),
                        commentsCountTitle = resourcesProvider.getString(
                            MR.strings.comments_header_title, hitsToString(action.commentsCount).orEmpty()
                        )
                    )
                )
            }

            is ParentCommentsAction.SetPinnedComment -> {
                state.copy(
                    parentCommentsState = state.parentCommentsState.copy(pinnedComment = action.pinnedComment)
                )
            }

            is ParentCommentsAction.ShowLoadedComments -> {
                // The new page goes after what is already loaded. If the incoming next-page value
                // equals the current one, nextPageUrl becomes null so the same page is not
                // requested again. For example, current X with incoming X gives null, and current
                // X with incoming Y gives Y.
                state.copy(
                    isLoading = false,
                    parentCommentsState = state.parentCommentsState.copy(
                        comments = (state.parentCommentsState.comments + action.comments).toImmutableList(),
                        nextPageUrl = if (state.parentCommentsState.nextPageUrl == action.nextPageUrl) {
                            null
                        } else {
                            action.nextPageUrl
                        }
                    )
                )
            }

            is ParentCommentsAction.ClearComments -> {
                // Empties the list and the paging cursor but keeps the pinned comment and the
                // count.
                state.copy(
                    isLoading = false,
                    parentCommentsState = state.parentCommentsState.copy(
                        nextPageUrl = null,
                        comments = persistentListOf()
                    )
                )
            }

            is ParentCommentsAction.OpenComments -> {
                state.copy(isOpened = true)
            }

            is ParentCommentsAction.HideComments -> {
                state.copy(isOpened = false)
            }

            else -> state
        }
    }

    private fun resolveCommentsContentEffect(
        state: CommentsScreenState,
        action: ParentCommentsAction,
    ): CommentsEffect? {
        return when (action) {
            is ParentCommentsAction.LoadingFailed -> CommentsEffect.ShowErrorNotification(action.message)

            is ParentCommentsAction.HideComments -> CommentsEffect.HideComments

            is ParentCommentsAction.SetPinnedComment -> {
                // Reads the list and the count from the state before the pin is stored; a null pin
                // falls back to the first regular comment, or null when the list is empty.
                val firstComment =
                    action.pinnedComment ?: state.parentCommentsState.comments.firstOrNull()
                CommentsEffect.NewComment(state.parentCommentsState.commentsCount, firstComment)
            }

            is ParentCommentsAction.OpenComments -> CommentsEffect.OpenComments

            is ParentCommentsAction.ScrollToComment -> {
                // indexOfFirst returns -1 when no item has the id, and takeIf turns that into null
                // so no scroll effect is sent; a match at position 2 gives ScrollToComment(2).
                val index =
                    state.parentCommentsState.commentsWithPinnedComment.indexOfFirst { it.id == action.commentId }
                        .takeIf { it > -1 }
                index?.let { CommentsEffect.ScrollToComment(it) }
            }

            is ParentCommentsAction.ShowNotification -> CommentsEffect.ShowNotification(action.message)

            else -> null
        }
    }
}
