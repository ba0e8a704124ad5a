/*
 * Unpins the current video's pinned comment through the repository and reports the outcome with
 * PinAction dispatches. PinMiddleware builds one per action from a state snapshot and passes
 * itself, so the coroutine can reach its internal repository, resources provider and error
 * resolver. The request takes only the video id, so the action's comment is used only in the
 * success action. A failure maps the exception to a text and dispatches a single Error of type
 * UNPIN.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.PinAction
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.CommentDeletedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestFailedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestForbiddenException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.StatusException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.UnknownException

internal class UnpinCommentCoroutine(
    private val state: CommentsScreenState,
    private val middleware: PinMiddleware,
    private val dispatch: (CommentsAction) -> Unit,
    private val action: CommentsAction.UnpinComment
) {

    suspend operator fun invoke() {
        // A snapshot taken while loading skips the request, and nothing is dispatched.
        if (state.isLoading) return

        val result = middleware.commentsRepository.unpinComment(
            videoId = state.videoId,
        )

        // Success dispatches only Unpin; unlike pinning, no video comments update follows.
        if (result.isSuccess) {
            dispatch(PinAction.Unpin(action.comment))
        }

        // A success has no exception and returns here, so only failures reach the mapping below.
        val exception = result.exceptionOrNull() ?: return

        // The mapping matches the pin coroutine except for the unpin-failed string; any unlisted
        // exception still dispatches an Error with an empty text.
        val errorText = when (exception) {
            is RequestFailedException, is RequestForbiddenException -> {
                middleware.resourcesProvider.getString(MR.strings.comments_unpin_failed)
            }

            is CommentDeletedException -> {
                middleware.resourcesProvider.getString(MR.strings.comments_failed_deleted)
            }

            is UnknownException -> {
                middleware.errorMessageResolver.resolveByDetailSource(exception.cause)
            }

            else -> ""
        }

        // Unlike the pin error, the attached comment is the snapshot's pinned comment, which may
        // be null, rather than the comment in the action.
        dispatch(
            PinAction.Error(
                PinAction.PinErrorType.UNPIN,
                errorText,
                (exception as? StatusException)?.status,
                state.parentCommentsState.pinnedComment
            )
        )
    }

}
