/*
 * Handles pinning and unpinning of top-level comments, plus the dialogs and notifications around
 * them. reduce accepts only PinAction values and builds a new state and an effect from the same
 * incoming state. The pinned comment lives outside the regular list. Pinning moves the previous
 * pin back into the list, re-sorted by createdTsReal in descending order, and takes the new pin
 * out of it. Unpinning only moves the pin back.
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
import ru.renritec.multiplatform.shared.video.comments.PinAction
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem

internal class PinReducer(
    private val resourcesProvider: ResourcesProvider,
) : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {
    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction,
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        return if (action is PinAction) {
            resolveCommentsContentState(state, action) to resolveCommentsContentEffect(state, action)
        } else {
            null to null
        }
    }

    private fun resolveCommentsContentState(
        state: CommentsScreenState,
        action: PinAction,
    ): CommentsScreenState {
        return when (action) {
            is PinAction.SetPinnedComment -> state.copy(
                parentCommentsState = state.parentCommentsState.copy(pinnedComment = action.pinnedComment)
            )

            is PinAction.Pin -> {
                // Traced with createdTsReal values: list [c5, c3], pinned c4, pin c3. c4 is added,
                // sorting gives [c5, c4, c3], and removing c3 leaves [c5, c4] with c3 pinned.
                val newList = state.parentCommentsState.comments.toMutableList()
                state.parentCommentsState.pinnedComment?.let {
                    newList.add(it)
                    // With no prior pin, nothing is added and the list keeps its current order.
                    if (newList.size > 1) {
                        newList.sortByDescending { item -> item.createdTsReal }
                    }
                }
                // Removal comes after the sort and drops the first equal element. If the action's
                // comment is already the pin, it is added and then removed again, leaving the same
                // elements in sorted order.
                newList.remove(action.comment)
                state.copy(
                    parentCommentsState = state.parentCommentsState.copy(
                        pinnedComment = action.comment,
                        comments = newList.toImmutableList()
                    )
                )
            }

            is PinAction.Unpin -> {
                // The comment carried by the action is not used here. Whatever is pinned goes back
                // into the list in descending createdTsReal order, and with nothing pinned the
                // list is only copied.
                val newList = state.parentCommentsState.comments.toMutableList()
                state.parentCommentsState.pinnedComment?.let {
                    newList.add(it)
                    if (newList.size > 1) {
                        newList.sortByDescending { item -> item.createdTsReal }
                    }
                }
                state.copy(
                    parentCommentsState = state.parentCommentsState.copy(
                        pinnedComment = null,
                        comments = newList.toImmutableList()
                    )
                )
            }

            else -> state
        }
    }

    private fun resolveCommentsContentEffect(
        state: CommentsScreenState,
        action: PinAction,
    ): CommentsEffect? {
        return when (action) {
            is PinAction.Error -> CommentsEffect.ShowErrorNotification(action.errorText)

            is PinAction.Pin -> CommentsEffect.ShowNotification(
                resourcesProvider.getString(MR.strings.comments_pinned)
            )

            is PinAction.Unpin -> CommentsEffect.ShowNotification(
                resourcesProvider.getString(MR.strings.comments_unpinned)
            )

            is PinAction.UpdateVideoComments -> CommentsEffect.NewComment(
                state.parentCommentsState.commentsCount,
                action.comment
            )

            is PinAction.ShowPinAlert -> {
                // Pin and unpin dialogs carry both a title and a text, and the type tells PIN and
                // UNPIN apart for the same comment.
                CommentsEffect.ShowDialog(
                    title = resourcesProvider.getString(MR.strings.comments_pin_dialog_title),
                    text = resourcesProvider.getString(MR.strings.comments_pin_dialog_text),
                    comment = action.comment,
                    leftText = resourcesProvider.getString(MR.strings.comments_cancel),
                    rightText = resourcesProvider.getString(MR.strings.comments_pin),
                    type = CommentsSubmenuItem.ItemType.PIN
                )
            }

            is PinAction.ShowUnpinAlert -> {
                CommentsEffect.ShowDialog(
                    title = resourcesProvider.getString(MR.strings.comments_unpin_dialog_title),
                    text = resourcesProvider.getString(MR.strings.comments_unpin_dialog_text),
                    comment = action.comment,
                    leftText = resourcesProvider.getString(MR.strings.comments_cancel),
                    rightText = resourcesProvider.getString(MR.strings.comments_unpin),
                    type = CommentsSubmenuItem.ItemType.UNPIN
                )
            }

            else -> null
        }
    }
}
