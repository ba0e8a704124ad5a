/*
 * Turns comment-input actions on a video comments screen into follow-up actions passed to
 * dispatch, reading the current screen state through stateProvider. Cheap UI changes such as
 * placeholders, reply targets, text limits and time-code insertion are dispatched at once.
 * Sending, editing and replying launch a coroutine that calls CommentsRepository and then
 * dispatches either a success action or an Error followed by CommentSendFailed. When the user is
 * not logged in, send paths store a pending action and open the auth flow through
 * AuthorizationFlowAction. invoke returns null on every path, so all effects go through dispatch.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.comments.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.comments.ChildCommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentSendingAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.ParentCommentsAction
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.data.models.response.CommentResponse
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.CommentDeletedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestFailedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestForbiddenException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.StatusException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.UnknownException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.UserBannedForbiddenException
import ru.renritec.multiplatform.shared.video.comments.domain.models.AuthSource
import ru.renritec.multiplatform.shared.video.comments.domain.mappers.toCommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import timeformat.TimeFormatter

class CommentInputMiddleware(
    private val commentsRepository: CommentsRepository,
    private val resourcesProvider: ResourcesProvider,
    private val errorResolver: NetworkErrorMessageResolver,
    private val authorizationManager: AuthorizationManager,
) : Middleware<CommentsScreenState, CommentsAction> {

    /**
     * Coroutines launched here are not tied to the invoke call, so invoke returns before any
     * repository request has finished.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Every branch ends in return null; the middleware never hands back a replacement action.
     */
    override suspend fun invoke(action: CommentsAction, stateProvider: () -> CommentsScreenState, dispatch: (CommentsAction) -> Unit): CommentsAction? {
        val getState = stateProvider
        when (action) {
            is CommentsAction.Initialize -> {
                // Initialize sets the placeholder for a top-level comment; OpenReplies and
                // CloseReplies switch it between the reply and top-level texts.
                dispatch(CommentSendingAction.SetPlaceholderText(resourcesProvider.getString(MR.strings.comments_comment_placeholder)))
            }

            is CommentsAction.OpenReplies -> {
                dispatch(CommentSendingAction.SetPlaceholderText(resourcesProvider.getString(MR.strings.comments_reply_placeholder)))
                dispatch(CommentSendingAction.SetReplyTarget(action.comment))
            }

            is CommentsAction.CloseReplies -> {
                // Whitespace-only input counts as no draft, so replies close at once; a non-blank
                // draft closes them only when action.isConfirmed is true, and otherwise nothing is
                // dispatched.
                val hasDraft = getState().inputState.text.isNotBlank()
                if (action.isConfirmed || hasDraft.not()) {
                    dispatch(CommentSendingAction.SetPlaceholderText(resourcesProvider.getString(MR.strings.comments_comment_placeholder)))
                    dispatch(CommentSendingAction.SetReplyTarget(null))
                }
            }

            is CommentsAction.OpenEditComment -> {
                // Logged-out users go straight to auth here without a pending action, unlike the
                // send paths and openInput, which store one.
                if (authorizationManager.isLoggedIn()) {
                    // The input is opened first and then filled with the comment being edited.
                    dispatch(CommentSendingAction.OpenInput(false))
                    dispatch(CommentSendingAction.SetEditComment(action.comment))
                } else {
                    dispatch(AuthorizationFlowAction.OpenAuth(authSource = AuthSource.SEND_COMMENT))
                }
            }

            is CommentsAction.OpenInput -> {
                val state = getState()
                openInput(action, state, dispatch)
            }

            is CommentsAction.SetReplyTarget -> {
                val state = getState()
                // A banned user gets an error carrying the ban message instead of a new reply
                // target.
                if (state.userBannedModel.isUserBanned) {
                    dispatch(CommentSendingAction.OpenReplyUserBannedError(state.userBannedModel.message))
                } else {
                    dispatch(CommentSendingAction.SetReplyTarget(action.comment))
                }
            }

            is CommentsAction.InputComment -> {
                val text = action.commentText
                // Input is capped at 6000 characters, so a 6010-character paste keeps its first
                // 6000; AddTimeCode checks the same limit.
                val value = text.take(6000)

                dispatch(CommentSendingAction.SetCommentText(value))
            }

            is CommentsAction.SendComment -> {
                // Priority is edit first, then reply, then a new top-level comment. The state
                // snapshot taken here is the one the launched coroutine reads, even after later
                // changes.
                val state = getState()
                if (state.inputState.editComment != null) {
                    scope.launch {
                        // If the snapshot says a send is already running, the edit is dropped
                        // silently; this branch does no login check.
                        if (state.isCommentSending) return@launch
                        val editingComment = state.inputState.editComment ?: return@launch
                        val showData = editingComment.text
                        // Unchanged text only resets the input
                        if (state.inputState.text == showData) {
                            // The comparison uses the untrimmed input, so a text differing from
                            // the original only by outer spaces still goes to the server.
                            dispatch(CommentSendingAction.SetCommentText(""))
                            return@launch
                        }

                        // The trimmed text is sent to the server and also used for the local
                        // update of the edited comment.
                        val showData1 = state.inputState.text.trim()
                        dispatch(CommentSendingAction.SendingComment)
                        val result = commentsRepository.editComment(
                            commentId = editingComment.id,
                            text = state.inputState.text.trim(),
                            mention = state.inputState.withMention,
                        )

                        // On success exceptionOrNull below is null, so the coroutine ends after
                        // the update.
                        if (result.isSuccess) {
                            dispatch(CommentSendingAction.UpdateEditedComment(editingComment, showData1))
                        }

                        val exception = result.exceptionOrNull() ?: return@launch

                        // Only StatusException subtypes carry a status code; any other failure
                        // sends a null code.
                        val errorCode = (exception as? StatusException)?.status
                        // The first matching type wins; a type not listed yields an empty message.
                        val message = when (exception) {
                            is RequestFailedException -> resourcesProvider.getString(MR.strings.comments_edit_request_failed)
                            is RequestForbiddenException -> resourcesProvider.getString(MR.strings.comments_request_forbidden)
                            is CommentDeletedException -> resourcesProvider.getString(MR.strings.comments_deleted)
                            is UnknownException -> errorResolver.resolveByDetailSource(exception.cause)
                            else -> ""
                        }
                        // The error carries the untrimmed input text and is always followed by
                        // CommentSendFailed.
                        dispatch(CommentSendingAction.Error(message, errorCode, state.inputState.text))
                        dispatch(CommentSendingAction.CommentSendFailed)
                    }
                    return null
                }

                if (state.inputState.targetComment != null) {
                    scope.launch {
                        // Login is checked before the sending flag, so a logged-out user always
                        // reaches auth, with SendComment recorded as the pending action.
                        if (!authorizationManager.isLoggedIn()) {
                            dispatch(AuthorizationFlowAction.SetPendingAction(CommentsAction.SendComment))
                            dispatch(AuthorizationFlowAction.OpenAuth(authSource = AuthSource.SEND_COMMENT))
                            return@launch
                        }

                        if (state.isCommentSending) return@launch

                        // SendingComment is dispatched before the request and is not undone here
                        // on success; CommentSendFailed follows any failure.
                        dispatch(CommentSendingAction.SendingComment)
                        val replyTarget = state.inputState.targetComment ?: return@launch
                        // Only a BroReplyComment target supplies broId and broUser id; for any
                        // other target both are sent as null.
                        val replyTo = replyTarget as? CommentItem.BroReplyComment
                        val broCommentId = replyTo?.broId
                        val broUserId = replyTo?.broUser?.id

                        val result = commentsRepository.sendReplyComment(
                            videoId = state.videoId,
                            replyTo = replyTarget.id,
                            broCommentId = broCommentId,
                            broUserId = broUserId,
                            text = state.inputState.text.trim(),
                        )

                        if (result.isSuccess) {
                            val comment = result.getOrThrow()
                            val replyComment = comment
                                .let { it.copy(user = withAuthorInfo(it)).toCommentItem(resourcesProvider) }
                            dispatch(CommentSendingAction.ReplyCommentSent(replyComment))
                            // Only a ParentComment target has its reply count raised locally, for
                            // example 3 to 4; replying to any other target changes no count here.
                            val replyToComment = replyTarget as? CommentItem.ParentComment
                            if (replyToComment != null) {
                                dispatch(
                                    ChildCommentsAction.SetRepliesCount(
                                        replyToComment,
                                        replyToComment.replCount + 1,
                                    ),
                                )
                            }
                        }

                        val exception = result.exceptionOrNull() ?: return@launch

                        val errorCode = (exception as? StatusException)?.status
                        // Unlike the edit branch, a failed reply uses the general request-failed
                        // text, and a ban response maps to the generic unknown-error message.
                        val errorMessage = when (exception) {
                            is RequestFailedException -> resourcesProvider.getString(MR.strings.comments_request_failed)
                            is RequestForbiddenException -> resourcesProvider.getString(MR.strings.comments_request_forbidden)
                            is UserBannedForbiddenException -> resourcesProvider.getString(MR.strings.api_unknown_error_message)
                            is CommentDeletedException -> resourcesProvider.getString(MR.strings.comments_deleted)
                            is UnknownException -> errorResolver.resolveByDetailSource(exception.cause)
                            else -> ""
                        }
                        dispatch(CommentSendingAction.Error(errorMessage, errorCode, state.inputState.text))
                        dispatch(CommentSendingAction.CommentSendFailed)
                    }
                    return null
                }

                scope.launch {
                    if (!authorizationManager.isLoggedIn()) {
                        dispatch(AuthorizationFlowAction.SetPendingAction(CommentsAction.SendComment))
                        dispatch(AuthorizationFlowAction.OpenAuth(authSource = AuthSource.SEND_COMMENT))
                        return@launch
                    }

                    if (state.isCommentSending) return@launch

                    dispatch(CommentSendingAction.SendingComment)

                    val result = commentsRepository.sendComment(
                        videoId = state.videoId,
                        text = state.inputState.text.trim(),
                    )

                    if (result.isSuccess) {
                        val comment = result.getOrThrow()
                        val commentItem = comment
                            .let { it.copy(user = withAuthorInfo(it)).toCommentItem(resourcesProvider) }
                        // The parent count is incremented locally, for example 10 becomes 11.
                        val newCommentsCount = state.parentCommentsState.commentsCount + 1
                        // The same incremented count goes both to the sent-comment action and to
                        // the parent list's counter.
                        dispatch(CommentSendingAction.ParentCommentSent(newCommentsCount, commentItem))
                        dispatch(ParentCommentsAction.SetCommentsCount(newCommentsCount))
                    }

                    val exception = result.exceptionOrNull() ?: return@launch

                    val errorCode = (exception as? StatusException)?.status
                    val errorText = when (exception) {
                        is UnknownException -> errorResolver.resolveByDetailSource(exception.cause)
                        is RequestFailedException -> resourcesProvider.getString(MR.strings.comments_request_failed)
                        is CommentDeletedException -> resourcesProvider.getString(MR.strings.comments_deleted)
                        is RequestForbiddenException -> resourcesProvider.getString(MR.strings.comments_request_forbidden)
                        is UserBannedForbiddenException -> resourcesProvider.getString(MR.strings.api_unknown_error_message)
                        else -> ""
                    }
                    dispatch(CommentSendingAction.Error(errorText, errorCode, state.inputState.text))
                    dispatch(CommentSendingAction.CommentSendFailed)
                }
                return null
            }

            is CommentsAction.CloseInput -> {
                dispatch(CommentSendingAction.CloseInput)
            }

            is CommentsAction.DeleteMention -> {
                dispatch(CommentSendingAction.DeleteMention)
            }

            is CommentsAction.ResourceClick -> {
                // A resource click always asks for the draft dialog, tagged with its source; no
                // state is checked here.
                dispatch(CommentSendingAction.ShowDraftDialog(CommentSendingAction.ShowDraftDialog.Source.RESOURCE_CLICK))
            }

            is CommentsAction.ClearInput -> {
                dispatch(CommentSendingAction.SetCommentText(""))
            }

            is CommentsAction.ClosePreview -> {
                val data = getState().inputState
                // Only a reply to a parent comment closes just the preview. Every
                // other case closes the whole input.
                if (data.targetComment is CommentItem.ParentComment) {
                    // The reply target stays set; only the preview is dismissed.
                    dispatch(CommentSendingAction.ClosePreview)
                } else {
                    dispatch(CommentSendingAction.CloseInput)
                }
            }

            is CommentsAction.AddTimeCode -> {
                val data = getState().inputState
                // The cursor is the selection position, the time code the player's position in seconds.
                val cursor = action.selectionPosition

                // playerCurrentPositionSec is in seconds and TimeFormatter takes milliseconds. For
                // example, 75 becomes 75000.
                val timeCode = TimeFormatter.format(action.playerCurrentPositionSec * 1000L)

                // The insert is built back to front: the trailing space, then the time code, then
                // a leading space. For text "abcd" with the cursor at 2, 'c' is not a space and
                // neither is 'b', so the result is a space, the code and a space.
                val stringBuilder = StringBuilder()

                // Surround the time code with spaces unless the neighbouring characters already are spaces
                if (data.text.getOrNull(cursor) != ' ') {
                    stringBuilder.append(' ')
                }

                stringBuilder.insert(0, timeCode)

                // At cursor 0, getOrNull(-1) gives null, which is not a space, so the cursor != 0
                // check is what keeps a leading space off the start of the text.
                if (data.text.getOrNull(cursor - 1) != ' ' && cursor != 0) {
                    stringBuilder.insert(0, ' ')
                }

                val textWithTimeCode = stringBuilder.toString()
                // This is where an identical time code would start if it ended right at the
                // cursor; it is negative when the cursor is closer to the start than the code's
                // length.
                val currentPositionWithTimeCode = cursor - timeCode.length

                // Text right before the cursor, used to skip inserting the same time code twice
                val textCandidate = if (currentPositionWithTimeCode in 0..<cursor) {
                    data.text.substring(startIndex = currentPositionWithTimeCode, endIndex = cursor)
                } else {
                    data.text
                }

                // The limit counts the added spaces too; if the insert would exceed 6000
                // characters, or would repeat the code just before the cursor, nothing is
                // dispatched.
                if (textCandidate != timeCode && data.text.length + textWithTimeCode.length <= 6000) {
                    // The selection moves past the inserted text and one more character: with a
                    // trailing space that space is inside the insert, and without one it is the
                    // space already at the cursor. Either way the cursor ends after a space.
                    val lastEntry = if (textWithTimeCode.last() == ' ') textWithTimeCode.length else textWithTimeCode.length + 1

                    dispatch(
                        CommentSendingAction.AddTimeCode(
                            selectionPosition = cursor,
                            timeCodeText = textWithTimeCode,
                            lengthToMoveSelection = lastEntry,
                        ),
                    )
                }
            }

            else -> Unit
        }
        return null
    }

    /**
     * With no authorized user the response's author is returned unchanged. Otherwise the name is
     * replaced only when the user's name is non-empty, while the avatar is always replaced,
     * becoming an empty string when the user has no avatar URL.
     */
    private fun withAuthorInfo(comment: CommentResponse): CommentResponse.User {
        val author = comment.user
        val user = authorizationManager.authorizedUser.value

        return if (user != null) {
            author.copy(
                name = user.userName.ifEmpty { author.name },
                avatarUrl = user.avatarUrl.orEmpty(),
            )
        } else {
            author
        }
    }

    /**
     * Exactly one action is dispatched at the end: either the input-open action or the auth
     * request.
     */
    private suspend fun openInput(
        action: CommentsAction.OpenInput,
        state: CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ) {
        // Banned users get nothing dispatched here, not even the ban error that SetReplyTarget
        // shows.
        if (state.userBannedModel.isUserBanned) return

        // The InputField source skips the auth check. Only the remaining sources reach the auth dialog.
        val inputAction = when {
            // Focusing the input field itself opens the input without checking login; only the
            // other sources can lead to auth.
            action.source == CommentsAction.OpenInput.OpenInputSource.InputField -> {
                CommentSendingAction.OpenInput(isNeedShowTimeCodeToolTip = false)
            }

            !authorizationManager.isLoggedIn() -> {
                // The OpenInput action itself is stored as pending before auth is requested.
                dispatch(AuthorizationFlowAction.SetPendingAction(action))
                AuthorizationFlowAction.OpenAuth(authSource = AuthSource.SEND_COMMENT)
            }

            else -> CommentSendingAction.OpenInput(isNeedShowTimeCodeToolTip = false)
        }

        dispatch(inputAction)
    }
}
