package ru.renritec.multiplatform.shared.video.comments.domain

import authorization.AuthorizationManager
import commentinput.CommentEditAction
import commentinput.CommentInputAction
import commentinput.CommentInputState
import commentinput.ReplyCommentAction
import commentinput.ShowAuthDialog
import commentinput.ShowAuthRequired
import commentmappers.mapToCommentItem
import commentmodels.Comment
import commentmodels.UserBannedResponse
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import middleware.ActionMiddleware
import resources.ResourceKeys
import resources.ResourcesProvider
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseBodyReader
import ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger
import ru.renritec.multiplatform.core.networkclient.utils.CacheEntryReleaser
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.video.comments.CommentSendingAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.data.TimeCodeTooltipStorage
import ru.renritec.multiplatform.shared.video.comments.data.UserBannedRepository
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.CommentDeletedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestFailedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestForbiddenException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.StatusException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.UnknownException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.UserBannedForbiddenException
import ru.renritec.multiplatform.shared.video.comments.domain.models.AuthSource
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem
import timeformat.TimeFormatter

/**
 * Turns comment-input actions into CommentSendingAction, CommentInputAction and dialog actions.
 * Sends, replies and edits run in coroutines on this class's own scope, so handle returns before
 * any network result arrives.
 */
class CommentInputMiddleware(
    private val commentsRepository: CommentsRepository,
    private val userBannedRepository: UserBannedRepository,
    private val resourcesProvider: ResourcesProvider,
    private val errorResolver: NetworkErrorMessageResolver,
    private val authorizationManager: AuthorizationManager,
    private val timeCodeTooltipStorage: TimeCodeTooltipStorage,
) : ActionMiddleware<CommentInputState, CommentsAction> {

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Only the most recent tooltip launch is kept, so CloseTimeCodeTooltip can cancel that one.
     */
    private var openInputJob: Job? = null

    override suspend fun handle(action: CommentsAction, getState: () -> CommentInputState, dispatch: (CommentsAction) -> Unit): CommentsAction? {
        when (action) {
            is CommentsAction.Initialize -> {
                dispatch(CommentSendingAction.SetPlaceholderText(resourcesProvider.getString(ResourceKeys.COMMENT_PLACEHOLDER)))
            }

            is CommentsAction.OpenReplies -> {
                dispatch(CommentSendingAction.SetPlaceholderText(resourcesProvider.getString(ResourceKeys.REPLY_PLACEHOLDER)))
                dispatch(CommentSendingAction.SetReplyTarget(action.comment))
            }

            is CommentsAction.CloseReplies -> {
                // A draft is attached media or non-blank text. With a draft, replies close only
                // after isConfirmed.
                val hasDraft = getState().data.hasMedia() || getState().data.text.isNotBlank()
                if (action.isConfirmed || hasDraft.not()) {
                    dispatch(CommentSendingAction.SetPlaceholderText(resourcesProvider.getString(ResourceKeys.COMMENT_PLACEHOLDER)))
                    dispatch(CommentSendingAction.SetReplyTarget(null))
                }
            }

            is CommentsAction.OpenEditComment -> {
                if (authorizationManager.isAuthorized(false)) {
                    dispatch(CommentSendingAction.OpenInput(false))
                    dispatch(CommentSendingAction.SetEditComment(action.comment))
                } else {
                    dispatch(ShowAuthDialog(authSource = AuthSource.SEND_COMMENT))
                }
            }

            is CommentsAction.OpenInput -> {
                val state = getState()
                openInput(action, state, dispatch)
            }

            is CommentsAction.CloseTimeCodeTooltip -> {
                // Cancelling stops a tooltip launch that has not yet dispatched ShowToolTip.
                openInputJob?.cancel()
                dispatch(CommentsAction.CloseTimeCodeTooltip)
            }

            is CommentsAction.SetReplyTarget -> {
                val state = getState()
                // While banned, the reply target is never set. The ban error text is shown
                // instead.
                if (state.banResult.isBanned) {
                    dispatch(CommentSendingAction.OpenReplyUserBannedError(state.banResult.errorText))
                } else {
                    dispatch(CommentSendingAction.SetReplyTarget(action.comment))
                }
            }

            is CommentsAction.InputComment -> {
                val text = action.commentText
                // Text is capped at 6000 characters. A 6005-character input stores the first 6000
                // and shows the limit error. Exactly 6000 shows no error.
                val value = text.take(6000)

                dispatch(CommentSendingAction.SetCommentText(value))
                if (text.length > 6000) {
                    dispatch(CommentInputAction.ShowLimitError)
                }
            }

            is CommentsAction.SendComment -> {
                val state = getState()
                // Editing takes precedence over replying and new comments. Each branch launches
                // and returns null on its own.
                if (state.data.editingComment != null) {
                    scope.launch {
                        // state is the snapshot taken when handle ran, so this isSending check
                        // sees the flag as it was then, not at launch time.
                        if (state.isSending) return@launch
                        val editingComment = state.data.editingComment ?: return@launch
                        val showData = editingComment.text
                        // Unchanged text only resets the input
                        if (state.data.text == showData) {
                            dispatch(CommentSendingAction.SetCommentText(""))
                            return@launch
                        }

                        // The trimmed text is what the local copy is updated with on success. For
                        // example, "  hi " becomes "hi".
                        val showData1 = state.data.text.trim()
                        dispatch(CommentSendingAction.SendingComment)
                        val result = commentsRepository.editComment(
                            commentId = editingComment.id,
                            text = state.data.text.trim(),
                            withoutName = state.data.anonymous,
                        )

                        if (result.isSuccess) {
                            dispatch(CommentSendingAction.UpdateEditedComment(editingComment, showData1))
                        }

                        // A success has no exception, so the launch ends here.
                        val exception = result.exceptionOrNull() ?: return@launch

                        // Only a StatusException carries a status code. Other failures report
                        // null.
                        val errorCode = (exception as? StatusException)?.status
                        val message = when (exception) {
                            is RequestFailedException -> resourcesProvider.getString(ResourceKeys.EDIT_REQUEST_FAILED)
                            is RequestForbiddenException -> resourcesProvider.getString(ResourceKeys.REQUEST_FORBIDDEN)
                            is CommentDeletedException -> resourcesProvider.getString(ResourceKeys.COMMENT_DELETED)
                            is UnknownException -> errorResolver.resolveDetail(exception.cause)
                            else -> ""
                        }
                        // The untrimmed text goes with the error so the input can be restored as
                        // typed.
                        dispatch(CommentSendingAction.Error(message, errorCode, state.data.text))
                        dispatch(CommentSendingAction.CommentSendFailed)
                    }
                    return null
                }

                if (state.data.replyTo != null) {
                    scope.launch {
                        // Reply and new-comment sends check auth before isSending, unlike the edit
                        // path. SendComment is recorded via ShowAuthRequired before the dialog
                        // opens.
                        if (!authorizationManager.isAuthorized(false)) {
                            dispatch(ShowAuthRequired(CommentsAction.SendComment))
                            dispatch(ShowAuthDialog(authSource = AuthSource.SEND_COMMENT))
                            return@launch
                        }

                        if (state.isSending) return@launch

                        dispatch(CommentSendingAction.SendingComment)
                        val replyTo = state.data.replyTo
                        // The target is taken from state.replyTarget first and from data.replyTo
                        // only as a fallback. If both are null the launch ends after
                        // SendingComment has already been dispatched.
                        val replyTarget = state.replyTarget?.comment ?: replyTo ?: return@launch
                        // The bro ids always come from data.replyTo, even when the target id comes
                        // from replyTarget.
                        val broCommentId = replyTo?.broCommentId
                        val broUserId = replyTo?.broUserId

                        val result = commentsRepository.sendReplyComment(
                            videoId = state.videoId,
                            replyTo = replyTarget.id,
                            broCommentId = broCommentId,
                            broUserId = broUserId,
                            text = state.data.text.trim(),
                            withoutName = state.data.anonymous,
                        )

                        if (result.isSuccess) {
                            val comment = result.getOrThrow()
                            val replyComment = comment
                                .let { it.copy(author = withAuthorInfo(it)).mapToCommentItem(resourcesProvider) }
                            dispatch(CommentSendingAction.ReplyCommentSent(replyComment))
                            val replyTo = state.data.replyTo
                            // The reply count is bumped only for a ParentComment target. For
                            // example, replCount 4 is sent as 5.
                            val replyToComment = replyTo as? CommentItem.ParentComment
                            if (replyToComment != null) {
                                dispatch(
                                    ReplyCommentAction.SetReplyCount(
                                        replyToComment,
                                        replyToComment.replCount + 1,
                                    ),
                                )
                            }

                            // The overall count is the server's commentsCount, not a local
                            // increment.
                            dispatch(ReplyCommentAction.SetCommentsCount(comment.commentsCount))
                        }

                        val exception = result.exceptionOrNull() ?: return@launch

                        // The result of checkAuthorization gates blockCommentsIfNeed: the banned
                        // stub is loaded only when it is true.
                        val isUserBanned = authorizationManager.checkAuthorization()
                        blockCommentsIfNeed(exception, state.videoId, isUserBanned, dispatch)
                        val errorCode = (exception as? StatusException)?.status
                        val errorMessage = when (exception) {
                            is RequestFailedException -> resourcesProvider.getString(ResourceKeys.REQUEST_FAILED)
                            is RequestForbiddenException -> resourcesProvider.getString(ResourceKeys.REQUEST_FORBIDDEN)
                            is UserBannedForbiddenException -> getUserBannedText(exception)
                            is CommentDeletedException -> resourcesProvider.getString(ResourceKeys.COMMENT_DELETED)
                            is UnknownException -> errorResolver.resolveDetail(exception.cause)
                            else -> ""
                        }
                        dispatch(CommentSendingAction.Error(errorMessage, errorCode, state.data.text))
                        dispatch(CommentSendingAction.CommentSendFailed)
                    }
                    return null
                }

                scope.launch {
                    if (!authorizationManager.isAuthorized(false)) {
                        dispatch(ShowAuthRequired(CommentsAction.SendComment))
                        dispatch(ShowAuthDialog(authSource = AuthSource.SEND_COMMENT))
                        return@launch
                    }

                    if (state.isSending) return@launch

                    dispatch(CommentSendingAction.SendingComment)

                    val result = commentsRepository.sendComment(
                        videoId = state.videoId,
                        text = state.data.text.trim(),
                    )

                    if (result.isSuccess) {
                        val comment = result.getOrThrow()
                        val commentItem = comment
                            .let { it.copy(author = withAuthorInfo(it)).mapToCommentItem(resourcesProvider) }
                        // The parent count is incremented locally, for example 10 becomes 11.
                        // SetCommentsCount then applies the server's value separately.
                        val newCommentsCount = state.parentComment.commentsCount + 1
                        dispatch(CommentSendingAction.ParentCommentSent(newCommentsCount, commentItem))
                        dispatch(CommentEditAction.SetSubmitText(resourcesProvider.getString(ResourceKeys.SUBMIT_TEXT)))
                        dispatch(CommentEditAction.SetParentCommentsCount(newCommentsCount))
                        dispatch(CommentEditAction.SetCommentsCount(comment.commentsCount))
                    }

                    val exception = result.exceptionOrNull() ?: return@launch

                    val isUserBanned = authorizationManager.checkAuthorization()
                    blockCommentsIfNeed(exception, state.videoId, isUserBanned, dispatch)

                    val errorCode = (exception as? StatusException)?.status
                    val errorText = when (exception) {
                        is UnknownException -> errorResolver.resolveDetail(exception.cause)
                        is RequestFailedException -> resourcesProvider.getString(ResourceKeys.REQUEST_FAILED)
                        is CommentDeletedException -> resourcesProvider.getString(ResourceKeys.COMMENT_DELETED)
                        is RequestForbiddenException -> resourcesProvider.getString(ResourceKeys.REQUEST_FORBIDDEN)
                        is UserBannedForbiddenException -> getUserBannedText(exception)
                        else -> ""
                    }
                    dispatch(CommentSendingAction.Error(errorText, errorCode, state.data.text))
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
                dispatch(CommentSendingAction.ShowDraftDialog(CommentSendingAction.ShowDraftDialog.Source.RESOURCE_CLICK))
            }

            is CommentsAction.ClearInput -> {
                dispatch(CommentSendingAction.SetCommentText(""))
            }

            is CommentsAction.ClosePreview -> {
                val data = getState().data
                // Only a reply to a parent comment with no media closes just the preview. Every
                // other case closes the whole input.
                if (data.replyTo is CommentItem.ParentComment && !data.hasMedia()) {
                    dispatch(CommentSendingAction.ClosePreview)
                } else {
                    dispatch(CommentSendingAction.CloseInput)
                }
            }

            is CommentsAction.AddTimeCode -> {
                dispatch(CommentInputAction.HideToolTip)

                val data = getState().data

                // selectionPosition is in seconds and TimeFormatter takes milliseconds. For
                // example, 75 becomes 75000.
                val timeCode = TimeFormatter.format(action.selectionPosition * 1000L)

                val stringBuilder = StringBuilder()

                // Surround the time code with spaces unless the neighbouring characters already are spaces
                if (data.text.getOrNull(action.playerCurrentPositionSec) != ' ') {
                    stringBuilder.append(' ')
                }

                // The time code goes in front of the trailing space, giving "<code> " at this
                // point.
                stringBuilder.insert(0, timeCode)

                // A leading space is added unless the index is 0 or the previous character is
                // already a space.
                if (data.text.getOrNull(action.playerCurrentPositionSec - 1) != ' ' && action.playerCurrentPositionSec != 0) {
                    stringBuilder.insert(0, ' ')
                }

                val textWithTimeCode = stringBuilder.toString()
                // This is where an identical time code would start if it sat directly before the
                // cursor. If it is negative or not below the cursor, the whole text is compared
                // instead.
                val currentPositionWithTimeCode = action.playerCurrentPositionSec - timeCode.length

                // Text right before the cursor, used to skip inserting the same time code twice
                val textCandidate = if (currentPositionWithTimeCode in 0..<action.playerCurrentPositionSec) {
                    data.text.substring(startIndex = currentPositionWithTimeCode, endIndex = action.playerCurrentPositionSec)
                } else {
                    data.text
                }

                // The limit counts the added spaces too. For example, 5995 characters plus a
                // 6-character insert gives 6001, so nothing is inserted.
                if (textCandidate != timeCode && data.text.length + textWithTimeCode.length <= 6000) {
                    // The selection offset is relative to the insertion point. When no trailing
                    // space was added, the character at the cursor is already a space, so the
                    // offset steps one past it.
                    val lastEntry = if (textWithTimeCode.last() == ' ') textWithTimeCode.length else textWithTimeCode.length + 1

                    dispatch(
                        CommentSendingAction.AddTimeCode(
                            replacementPosition = action.playerCurrentPositionSec,
                            replacementTimeCode = textWithTimeCode,
                            selection = lastEntry,
                        ),
                    )
                }
            }

            is CommentsAction.VideoChange -> {
                handleVideoChange(action, dispatch)
            }

            is CommentsAction.UserChange -> {
                handleUserChange(action, dispatch)
            }

            else -> Unit
        }
        // handle always returns null. Effects reach the store only through dispatch.
        return null
    }

    private suspend fun handleUserChange(action: CommentsAction.UserChange, dispatch: (CommentsAction) -> Unit) {
        if (action.isAuthorized.not()) {
            dispatch(CommentSendingAction.HideUserBannedStub)
            return
        }

        // Unlike VideoChange, nothing is hidden here when the user is not banned or the video id
        // is null.
        if (action.videoId == null) return
        val userBannedResult = userBannedRepository.getUserBannedInfo(action.videoId).getOrNull() ?: return
        if (userBannedResult.isBanned) {
            dispatch(CommentSendingAction.ShowUserBannedStub(userBannedResult, action.videoId))
        }
    }

    private suspend fun handleVideoChange(
        action: CommentsAction.VideoChange,
        dispatch: (CommentsAction) -> Unit,
    ) {
        if (action.isAuthorized.not()) {
            dispatch(CommentSendingAction.HideUserBannedStub)
            return
        }

        val videoId = action.videoId
        // A failed ban lookup leaves the stub as it was.
        val userBannedResult = userBannedRepository.getUserBannedInfo(videoId).getOrNull() ?: return

        if (userBannedResult.isBanned) {
            dispatch(CommentSendingAction.ShowUserBannedStub(details = userBannedResult, videoId = videoId))
        } else {
            dispatch(CommentSendingAction.HideUserBannedStub)
        }
    }

    private suspend fun blockCommentsIfNeed(
        error: Throwable,
        videoId: String,
        isUserBanned: Boolean,
        dispatch: (CommentsAction) -> Unit,
    ) {
        // The stub is loaded only for a UserBannedForbiddenException when isUserBanned is true.
        if (error !is UserBannedForbiddenException || isUserBanned.not()) return
        val result = userBannedRepository.getUserBannedInfo(videoId).getOrNull() ?: return
        dispatch(CommentSendingAction.ShowUserBannedStub(details = result, videoId = videoId))
    }

    private fun withAuthorInfo(comment: Comment): Comment.CommentAuthor {
        val author = comment.author
        // The signed-in user's display name and avatar replace the server's author data. The name
        // falls back to the author's name, but avatarUrl is replaced even when null.
        val user = authorizationManager.currentUser().value

        return if (user != null) {
            author.copy(
                displayName = user.displayName ?: author.name,
                avatarUrl = user.avatarUrl,
            )
        } else {
            author
        }
    }

    private suspend fun getUserBannedText(exception: UserBannedForbiddenException): String {
        // Any failure reading or casting the body falls back to the UNKNOWN_ERROR text.
        val details = runCatching {
            val response = exception.ex.response
            withContext(Dispatchers.Default) {
                val tag = ResponseBodyReader.readTag(response)
                val startTime = ResponseLogger.logStart(response, tag)
                val body = response.call.bodyNullable(typeInfo<UserBannedResponse>()) as UserBannedResponse
                CacheEntryReleaser.release(startTime, tag)
                body
            }
        }
        return details.getOrNull()?.text ?: resourcesProvider.getString(ResourceKeys.UNKNOWN_ERROR)
    }

    private suspend fun openInput(
        action: CommentsAction.OpenInput,
        state: CommentInputState,
        dispatch: (CommentsAction) -> Unit,
    ) {
        // When banned, nothing is dispatched at all.
        if (state.banResult.isBanned) return

        // Order matters. A pending time-code tooltip wins even over the InputField source and
        // opens with isInputOpened = true. The InputField source skips the auth check. Only the
        // remaining sources reach the auth dialog.
        val inputAction = when {
            isNeedShowTimeCodeToolTip() -> {
                openInputJob = scope.launch {
                    // The tooltip is marked as shown before it is displayed, so it appears at most
                    // once even if this job is cancelled right after.
                    timeCodeTooltipStorage.setTooltipShown()
                    dispatch(CommentInputAction.ShowToolTip)
                }

                CommentSendingAction.OpenInput(isInputOpened = true)
            }

            action.source == CommentsAction.OpenInput.OpenInputSource.InputField -> {
                CommentSendingAction.OpenInput(isInputOpened = false)
            }

            !authorizationManager.isAuthorized(false) -> {
                dispatch(ShowAuthRequired(action))
                // The original OpenInput action is recorded before the auth dialog is returned for
                // dispatch.
                ShowAuthDialog(authSource = AuthSource.SEND_COMMENT)
            }

            else -> CommentSendingAction.OpenInput(isInputOpened = false)
        }

        dispatch(inputAction)
    }

    /**
     * Unauthorized users never get the tooltip.
     */
    private suspend fun isNeedShowTimeCodeToolTip(): Boolean {
        return authorizationManager.isAuthorized(false)
                && timeCodeTooltipStorage.isTooltipShown().not()
    }
}
