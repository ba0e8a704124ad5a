/*
 * Turns comment-input actions on the comments screen into a new screen state and an optional
 * one-shot effect. reduce runs resolveState and resolveEffect against the same incoming state, so
 * effects read values from before the action is applied. resolveState covers the send lifecycle,
 * typing, reply targets, mentions and editing, and hands edits to updateEdited, which swaps the
 * edited comment into the slot that holds it and resets the input. resolveEffect maps send
 * results, errors, input open/close and draft prompts to notifications or dialogs. Each half
 * returns null for actions it does not handle.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation

import kotlinx.collections.immutable.toImmutableList
import ru.renritec.multiplatform.core.mvicore.Reducer
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.CommentSendingAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.domain.mappers.timestampToAgo
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.mutliplatform.core.platformutils.getSystemTimeInMillis

/**
 * Needs a ResourcesProvider to build the localized notification texts, draft-dialog texts and the
 * "edited" label.
 */
class CommentsInputReducer(
    private val resourcesProvider: ResourcesProvider
) : Reducer<CommentsScreenState, CommentsAction, CommentsEffect> {

    override fun reduce(
        state: CommentsScreenState,
        action: CommentsAction
    ): Pair<CommentsScreenState?, CommentsEffect?> {
        val newState = resolveState(state, action)
        // The effect is computed from the original state, not from newState, so OpenInput below
        // sees whether the input was open before this action.
        val newEffect = resolveEffect(state, action)
        return newState to newEffect
    }

    private fun resolveState(
        state: CommentsScreenState,
        action: CommentsAction
    ): CommentsScreenState? {
        return when (action) {
            is CommentSendingAction.SendingComment -> {
                // While isCommentSending is true the send button stays disabled; it is enabled
                // again only by a failure or by later text input.
                val newInput = state.inputState.copy(
                    isSendButtonEnabled = false
                )
                state.copy(isCommentSending = true, inputState = newInput)
            }
            is CommentSendingAction.CommentSendFailed -> {
                // After a failure the button is enabled only if text remains. This checks
                // isNotEmpty while SetCommentText checks isNotBlank, so text of only spaces
                // enables the button here.
                val newInput = state.inputState.copy(
                    isSendButtonEnabled = state.inputState.text.isNotEmpty()
                )
                state.copy(isCommentSending = false, inputState = newInput)
            }
            is CommentSendingAction.ParentCommentSent, is CommentSendingAction.ReplyCommentSent -> {
                // Pulls the comment out of either sent action; the else branch cannot be reached
                // inside this case.
                val comment = when (action) {
                    is CommentSendingAction.ReplyCommentSent -> action.comment
                    is CommentSendingAction.ParentCommentSent -> action.comment
                    else -> error("$action not supported")
                }
                // Clears the typed text and mention but keeps targetComment, editComment and
                // placeholderText.
                val newState = state.copy(
                    isCommentSending = false,
                    inputState = state.inputState.copy(
                        text = "",
                        selectionEnd = 0,
                        isSendButtonEnabled = false,
                        withMention = false,
                        mentionText = "",
                        isExternalInputOpened = false
                    )
                )
                when (comment) {
                    is CommentItem.ParentComment -> {
                        // A new parent comment is inserted at index 0, at the top of the list.
                        val newList = state.parentCommentsState.comments.toMutableList().also {
                            it.add(0, comment)
                        }
                        newState.copy(
                            parentCommentsState = state.parentCommentsState.copy(comments = newList.toImmutableList()),
                        )
                    }
                    else -> {
                        // A reply is appended only when replies are loaded and nextPageUrl is
                        // null, so the list end is the real end of the thread; otherwise only the
                        // input reset is returned straight out of resolveState.
                        if (state.repliesState == null || state.repliesState.nextPageUrl != null) {
                            return newState
                        }
                        val newList = state.repliesState.comments.toMutableList().also {
                            it.add(comment)
                        }
                        newState.copy(
                            repliesState = state.repliesState.copy(comments = newList.toImmutableList()),
                        )
                    }
                }
            }
            is CommentSendingAction.SetCommentText -> {
                // The cursor moves to the end of the text: for "hi " selectionEnd is 3 and the
                // button is enabled, while "   " gives selectionEnd 3 and a disabled button.
                state.copy(
                    inputState = state.inputState.copy(
                        text = action.text,
                        selectionEnd = action.text.length,
                        isSendButtonEnabled = action.text.isNotBlank()
                    )
                )
            }
            is CommentSendingAction.SetPlaceholderText -> {
                state.copy(
                    inputState = state.inputState.copy(
                        placeholderText = action.text
                    )
                )
            }
            is CommentSendingAction.SetReplyTarget -> {
                // withMention is true only for the two reply types whose user name is not empty.
                // mentionText is still built for an empty name, giving "@ " with withMention
                // false.
                val mention = action.comment.takeIf {
                    (it is CommentItem.BroReplyComment || it is CommentItem.ParentReplyComment)
                        && it.user.name.isNotEmpty()
                }
                val withMention = mention != null
                val mentionText = when (action.comment) {
                    is CommentItem.BroReplyComment -> "@${action.comment.user.name} "
                    is CommentItem.ParentReplyComment -> "@${action.comment.user.name} "
                    else -> ""
                }
                // Picking a reply target clears the text and leaves edit mode; isSendButtonEnabled
                // is not changed here.
                state.copy(
                    inputState = state.inputState.copy(
                        text = "",
                        targetComment = action.comment,
                        editComment = null,
                        withMention = withMention,
                        mentionText = mentionText
                    )
                )
            }
            // Only the flag changes; the CloseInput effect is emitted by resolveEffect.
            CommentSendingAction.CloseInput -> {
                state.copy(
                    inputState = state.inputState.copy(
                        isExternalInputOpened = false
                    )
                )
            }
            // Clears the reply target while keeping the text and mention fields.
            CommentSendingAction.ClosePreview -> {
                state.copy(
                    inputState = state.inputState.copy(
                        targetComment = null
                    )
                )
            }
            is CommentSendingAction.OpenInput -> {
                // The OpenInput effect is decided in resolveEffect from the state before this flag
                // is set.
                state.copy(
                    inputState = state.inputState.copy(
                        isExternalInputOpened = true
                    )
                )
            }
            is CommentSendingAction.SetEditComment -> {
                // Only a BroReplyComment counts as mentioned when editing, and its prefix uses
                // broUser rather than user; a ParentReplyComment builds mentionString but keeps
                // its whole text.
                val mention = action.comment is CommentItem.BroReplyComment
                val mentionString = when (val comment = action.comment) {
                    is CommentItem.BroReplyComment -> "@${comment.broUser.name} "
                    is CommentItem.ParentReplyComment -> "@${comment.user.name} "
                    else -> ""
                }
                // The prefix is cut by length once the text contains it: text "@Ann hello" with
                // mentionString "@Ann " (5 characters) leaves "hello" in the field.
                val text = if (mention && action.comment?.text.orEmpty().contains(mentionString)) {
                    action.comment?.text?.substring(mentionString.length)
                } else action.comment?.text
                // A BroReplyComment targets itself, a ParentReplyComment targets the open thread's
                // parent comment, and any other comment has no target.
                val target = when (action.comment) {
                    is CommentItem.BroReplyComment -> action.comment
                    is CommentItem.ParentReplyComment -> state.repliesState?.parentComment
                    else -> null
                }
                // A null comment clears the text, sets selectionEnd to 0, disables the button and
                // leaves edit mode.
                state.copy(
                    inputState = state.inputState.copy(
                        text = text.orEmpty(),
                        selectionEnd = text?.length ?: 0,
                        isSendButtonEnabled = action.comment != null,
                        targetComment = target,
                        editComment = action.comment,
                        withMention = mention,
                        mentionText = mentionString,
                    )
                )
            }
            is CommentSendingAction.DeleteMention -> {
                // Removing the mention makes the reply go to the thread's parent comment, or to
                // nothing if no replies are loaded.
                state.copy(
                    inputState = state.inputState.copy(
                        withMention = false,
                        targetComment = state.repliesState?.parentComment,
                        mentionText = ""
                    )
                )
            }
            is CommentSendingAction.UpdateEditedComment -> {
                updateEdited(state, action.comment, action.newText)
            }

            else -> null
        }
    }

    /**
     * Returns null, leaving the state unchanged, when the comment is not in the list being
     * searched.
     */
    private fun updateEdited(
        state: CommentsScreenState,
        comment: CommentItem,
        newText: String
    ): CommentsScreenState? {
        // Puts back the mention prefix that SetEditComment stripped: mentionText "@Ann " and
        // newText "hi again" give "@Ann hi again".
        val newCommentText =
            if (state.inputState.editComment == comment && state.inputState.withMention) {
                state.inputState.mentionText + newText
            } else {
                newText
            }
        // modified_at gets the localized "edited" label built from a relative time, computed from
        // the current time in whole seconds (milliseconds divided by 1000).
        val newComment = comment.copyComment(
            modified_at = resourcesProvider.getString(
                MR.strings.comments_edited,
                timestampToAgo(
                    getSystemTimeInMillis() / 1000,
                    resourcesProvider
                )
            ),
            text = newCommentText
        )
        // Matches are tried in order: the open thread's parent comment, then the pinned comment,
        // then the list that is on screen. Matching uses equals.
        val newState = when {
            comment == state.repliesState?.parentComment -> {
                state.copy(
                    repliesState = state.repliesState?.copy(parentComment = newComment as CommentItem.ParentComment)
                )
            }
            comment == state.parentCommentsState.pinnedComment -> {
                state.copy(
                    parentCommentsState = state.parentCommentsState.copy(
                        pinnedComment = newComment
                    )
                )
            }
            else -> {
                // Which list is searched depends on isRepliesOpened; a comment found only in the
                // other list is not updated.
                if (state.isRepliesOpened) {
                    val repliesState = state.repliesState ?: return null
                    val index = repliesState.comments.indexOf(comment).takeIf { it >= 0 } ?: return null
                    // Removing and inserting at the same index keeps the edited comment in its old
                    // position.
                    val replies = repliesState.comments.toMutableList().also {
                        it.removeAt(index)
                        it.add(index, newComment)
                    }
                    state.copy(
                        repliesState = repliesState.copy(comments = replies.toImmutableList())
                    )
                } else {
                    val parentCommentsState = state.parentCommentsState
                    // indexOf returns -1 when the comment is absent, which takeIf turns into null
                    // and an early return.
                    val index = parentCommentsState.comments.indexOf(comment).takeIf { it >= 0 } ?: return null
                    val parentComments = parentCommentsState.comments.toMutableList().also {
                        it.removeAt(index)
                        it.add(index, newComment)
                    }
                    state.copy(
                        parentCommentsState = parentCommentsState.copy(comments = parentComments.toImmutableList())
                    )
                }
            }
        }
        // After any successful edit, every input field is reset, including the target and edit
        // comment, and sending is marked finished.
        return newState.copy(
            isCommentSending = false,
            inputState = newState.inputState.copy(
                text = "",
                selectionEnd = 0,
                isSendButtonEnabled = false,
                targetComment = null,
                editComment = null,
                withMention = false,
                mentionText = "",
                isExternalInputOpened = false
            )
        )
    }

    private fun resolveEffect(
        state: CommentsScreenState,
        action: CommentsAction
    ): CommentsEffect? {
        // Actions not listed here produce no effect, even when resolveState changes the state for
        // them.
        return when (action) {
            is CommentSendingAction.ParentCommentSent -> {
                // The pinned comment, if any, takes precedence over the newly sent one
                CommentsEffect.NewComment(
                    action.commentsCount,
                    state.parentCommentsState.pinnedComment ?: action.comment
                )
            }
            is CommentSendingAction.ReplyCommentSent -> {
                // Unlike a parent comment, a sent reply only shows a notification and reports no
                // comment count.
                CommentsEffect.ShowNotification(
                    messageText = resourcesProvider.getString(MR.strings.comments_reply_sent)
                )
            }
            is CommentSendingAction.UpdateEditedComment -> {
                CommentsEffect.ShowNotification(
                    messageText = resourcesProvider.getString(MR.strings.comments_edit_success)
                )
            }
            is CommentSendingAction.Error -> {
                // The error text comes from the action as it is, without lookup in resources.
                CommentsEffect.ShowErrorNotification(
                    messageText = action.errorText
                )
            }
            is CommentSendingAction.OpenInput -> {
                // No effect when the input was already open before this action, so repeated
                // OpenInput actions open it once.
                if (state.inputState.isExternalInputOpened) null
                else CommentsEffect.OpenInput
            }
            CommentSendingAction.CloseInput -> {
                // Emitted every time, whether or not the input was open.
                CommentsEffect.CloseInput
            }
            is CommentSendingAction.ShowDraftDialog -> {
                showDraftDialog(state, action)
            }

            else -> null
        }
    }

    private fun showDraftDialog(
        state: CommentsScreenState,
        action: CommentSendingAction.ShowDraftDialog
    ): CommentsEffect? {
        val inputState = state.inputState
        // Each source maps to the same-named dialog action, which the dialog's confirm button
        // carries back.
        val draftAction = when (action.source) {
            CommentSendingAction.ShowDraftDialog.Source.CLOSE_REPLIES -> CommentsEffect.ShowDraftDialog.Action.CLOSE_REPLIES
            CommentSendingAction.ShowDraftDialog.Source.HIDE_COMMENTS -> CommentsEffect.ShowDraftDialog.Action.HIDE_COMMENTS
            CommentSendingAction.ShowDraftDialog.Source.RESOURCE_CLICK -> CommentsEffect.ShowDraftDialog.Action.RESOURCE_CLICK
        }
        // Editing is checked before a new comment, so a state meeting both gets the edit wording;
        // if neither holds, no dialog is shown.
        return when {
            inputState.isEditing -> {
                CommentsEffect.ShowDraftDialog(
                    text = resourcesProvider.getString(MR.strings.comments_draft_edit_text),
                    cancelText = resourcesProvider.getString(MR.strings.comments_draft_cancel),
                    confirmText = resourcesProvider.getString(MR.strings.comments_draft_edit_confirm),
                    confirmAction = draftAction
                )
            }
            // Both dialogs share the cancel text and differ only in the message and confirm text.
            inputState.isNewComment -> {
                CommentsEffect.ShowDraftDialog(
                    text = resourcesProvider.getString(MR.strings.comments_draft_new_text),
                    cancelText = resourcesProvider.getString(MR.strings.comments_draft_cancel),
                    confirmText = resourcesProvider.getString(MR.strings.comments_draft_new_confirm),
                    confirmAction = draftAction
                )
            }

            else -> null
        }
    }
}
