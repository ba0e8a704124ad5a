/*
 * Turns comment-store traffic into debug log lines and analytics events sent to
 * CommentsEventLogger. As a ReduxStoreTracker it has two callbacks: onDispatchAction gets an
 * action with the current state, and onReducedMiddlewareAction gets the action with the old state,
 * the new state and an optional effect. Each callback first writes a Napier debug line, then
 * matches the action and forwards it to one logger call, or two for a sent reply. Actions that
 * match no branch are ignored. Both callbacks build the parentId and broId arguments through
 * getBroIdOrParentId, and the class keeps no state of its own beyond the logger.
 */
package ru.renritec.multiplatform.shared.video.comments.presentation.logger

import io.github.aakira.napier.Napier
import ru.renritec.multiplatform.core.mvicore.redux.ReduxStoreTracker
import ru.renritec.multiplatform.shared.video.comments.AnalyticAction
import ru.renritec.multiplatform.shared.video.comments.CommentSendingAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.DeleteAction
import ru.renritec.multiplatform.shared.video.comments.PinAction
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentsSubmenuItem

/**
 * The injected logger is the only dependency; every analytics event from either callback goes to
 * it.
 */
class CommentsStoreTracker(
    private val commentsEventLogger: CommentsEventLogger
) : ReduxStoreTracker<CommentsScreenState, CommentsAction, CommentsEffect> {

    override fun onDispatchAction(action: CommentsAction, currentState: CommentsScreenState) {
        // The message is passed as a lambda, so the string with the action's toString is only
        // built when Napier actually emits the line.
        Napier.d(
            tag = "CommentsStore",
            message = { "onDispatchAction:$action" }
        )

        // Most branches take videoId from currentState and the comment identifiers from the
        // action's own comment; the exceptions are noted on their branches.
        when (action) {
            is CommentsAction.Initialize -> {
                // Initialize is the only branch that takes videoId from the action rather than the
                // state.
                commentsEventLogger.onCommentsOpen(
                    videoId = action.videoId
                )
            }

            is CommentsAction.HideComments -> {
                // The close event also reports currentState.isOpened, the flag as it stands when
                // the hide action is handled.
                commentsEventLogger.onCommentsClose(
                    videoId = currentState.videoId,
                    isOpened = currentState.isOpened,
                )
            }

            is CommentsAction.OpenInput -> {
                // OpenInput carries no comment, so the target comes from
                // currentState.inputState.targetComment; when there is none, both parentId and
                // broId become empty strings rather than null.
                commentsEventLogger.onOpenInput(
                    videoId = currentState.videoId,
                    parentId = currentState.inputState.targetComment?.id.orEmpty(),
                    broId = getBroIdOrParentId(currentState.inputState.targetComment),
                )
            }

            is AnalyticAction.Reply -> {
                // Here the comment comes from the action, so parentId is always the comment's own
                // id while broId may differ for a BroReplyComment.
                commentsEventLogger.onReplyClick(
                    videoId = currentState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is CommentsAction.OpenReplies -> {
                commentsEventLogger.onShowReplies(
                    videoId = currentState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is CommentsAction.OpenSubmenu -> {
                commentsEventLogger.onShowActions(
                    videoId = currentState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is CommentsAction.Complain -> {
                commentsEventLogger.onComplain(
                    videoId = currentState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is AnalyticAction.SubmenuClick -> {
                // A submenu click maps each item type to its own click event; DELETE, PIN, UNPIN,
                // EDIT and REPLY are reported and any other type logs nothing.
                when (action.itemType) {
                    CommentsSubmenuItem.ItemType.DELETE -> {
                        commentsEventLogger.onDeleteClick(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    CommentsSubmenuItem.ItemType.PIN -> {
                        commentsEventLogger.onPinClick(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    CommentsSubmenuItem.ItemType.UNPIN -> {
                        commentsEventLogger.onUnpinClick(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    CommentsSubmenuItem.ItemType.EDIT -> {
                        commentsEventLogger.onEditOptionClick(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    CommentsSubmenuItem.ItemType.REPLY -> {
                        commentsEventLogger.onReplyOptionClick(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    else -> Unit
                }
            }

            is CommentsAction.DeleteComment -> {
                // DeleteComment, UnpinComment and PinComment are reported as the confirm button of
                // the matching popup, pairing with the cancel events under
                // ConfirmationDialogDismiss below.
                commentsEventLogger.onDeletePopupConfirm(
                    videoId = currentState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is CommentsAction.UnpinComment -> {
                commentsEventLogger.onUnpinPopupConfirm(
                    videoId = currentState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is CommentsAction.PinComment -> {
                commentsEventLogger.onPinPopupConfirm(
                    videoId = currentState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is AnalyticAction.ConfirmationDialogDismiss -> {
                // Dismissing a confirmation dialog is reported as a cancel only for DELETE, PIN
                // and UNPIN; dismissals with other item types log nothing.
                when (action.itemType) {
                    CommentsSubmenuItem.ItemType.DELETE -> {
                        commentsEventLogger.onDeletePopupCancel(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    CommentsSubmenuItem.ItemType.PIN -> {
                        commentsEventLogger.onPinPopupCancel(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    CommentsSubmenuItem.ItemType.UNPIN -> {
                        commentsEventLogger.onUnpinPopupCancel(
                            videoId = currentState.videoId,
                            parentId = action.comment.id,
                            broId = getBroIdOrParentId(action.comment),
                        )
                    }

                    else -> Unit
                }
            }

            else -> Unit
        }
    }

    override fun onReducedMiddlewareAction(
        oldState: CommentsScreenState,
        newState: CommentsScreenState,
        action: CommentsAction,
        effect: CommentsEffect?
    ) {
        // This line dumps the action, both states and the effect, which may be null and is then
        // printed as "null".
        Napier.d(
            tag = "CommentsStore",
            message = { "onMiddlewareAction:$action,\n\noldState:$oldState,\n\nnewState:$newState,\n\neffect:$effect" }
        )

        // In this callback videoId is always read from oldState, not newState.
        when(action) {
            is CommentSendingAction.Error -> {
                // A send failure has no comment item, so no parentId or broId is sent; the failed
                // text comes from action.commentText together with the status.
                commentsEventLogger.onSendFailed(
                    videoId = oldState.videoId,
                    status = action.status,
                    text = action.commentText,
                )
            }

            is PinAction.Error -> {
                // PinAction.Error carries a nullable comment, so parentId and text can be null
                // here, unlike DeleteAction.Error where the comment's id and text are read
                // directly.
                when(action.type) {
                    PinAction.PinErrorType.PIN -> {
                        commentsEventLogger.onPinFailed(
                            videoId = oldState.videoId,
                            status = action.status,
                            parentId = action.comment?.id,
                            text = action.comment?.text,
                        )
                    }
                    PinAction.PinErrorType.UNPIN -> {
                        commentsEventLogger.onUnpinFailed(
                            videoId = oldState.videoId,
                            status = action.status,
                            parentId = action.comment?.id,
                            text = action.comment?.text,
                        )
                    }
                    else -> Unit
                }
            }

            is DeleteAction.Error -> {
                // The delete failure is the only failure event that also carries a broId.
                commentsEventLogger.onDeleteFailed(
                    videoId = oldState.videoId,
                    status = action.status,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                    text = action.comment.text,
                )
            }

            is CommentSendingAction.ParentCommentSent -> {
                // A top-level comment produces only the generic sent event.
                commentsEventLogger.onCommentSent(
                    videoId = oldState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                    text = action.comment.text,
                )
            }

            is CommentSendingAction.ReplyCommentSent -> {
                // A reply produces two events in this order: onSuccessReply first, then the same
                // onCommentSent used for top-level comments, so replies are counted among sent
                // comments too.
                commentsEventLogger.onSuccessReply(
                    videoId = oldState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
                commentsEventLogger.onCommentSent(
                    videoId = oldState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                    text = action.comment.text
                )
            }

            is DeleteAction.Delete -> {
                commentsEventLogger.onDeleteSuccess(
                    videoId = oldState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is PinAction.Unpin -> {
                commentsEventLogger.onUnpinSuccess(
                    videoId = oldState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is PinAction.Pin -> {
                commentsEventLogger.onPinSuccess(
                    videoId = oldState.videoId,
                    parentId = action.comment.id,
                    broId = getBroIdOrParentId(action.comment),
                )
            }

            is AnalyticAction.InputOverflow -> {
                // The overflow event reads the reply target from oldState.inputState, with the
                // same empty-string fallback as OpenInput when no target is set.
                commentsEventLogger.onInputLengthOverflow(
                    videoId = oldState.videoId,
                    parentId = oldState.inputState.targetComment?.id.orEmpty(),
                    broId = getBroIdOrParentId(oldState.inputState.targetComment),
                )
            }

            else -> Unit
        }
    }

    /**
     * Picks the identifier sent as broId. For a BroReplyComment with broId "b1" and id "c1" it
     * returns "b1"; for any other comment with id "c1" it returns "c1"; for null it returns "".
     */
    private fun getBroIdOrParentId(commentItem: CommentItem?): String {
        commentItem?.also {
            // The return inside also leaves the whole function, because also is inline. The safe
            // cast yields null for comments that are not BroReplyComment, and the elvis then falls
            // back to the comment's own id; the same fallback applies if broId itself is null.
            return (it as? CommentItem.BroReplyComment)?.broId ?: it.id
        }

        // Only reached when commentItem is null, so this always returns the empty string.
        return commentItem?.id.orEmpty()
    }

    companion object
}
