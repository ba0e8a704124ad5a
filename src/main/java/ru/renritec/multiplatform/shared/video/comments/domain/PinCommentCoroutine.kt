/*
 * Pins one comment of the current video through the repository and reports the outcome only
 * through PinAction dispatches. PinMiddleware builds one of these per action and passes itself, so
 * the coroutine reaches the repository, resources provider and error resolver through its internal
 * fields. Invoking it makes at most one request. A success dispatches Pin and then
 * UpdateVideoComments. A failure maps the exception to a text and dispatches a single Error.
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

internal class PinCommentCoroutine(
    private val state: CommentsScreenState,
    private val middleware: PinMiddleware,
    private val action: CommentsAction.PinComment,
    private val dispatch: (CommentsAction) -> Unit,
) {

    suspend operator fun invoke() {
        // The state is the snapshot taken when the coroutine was built; if it was loading then, no
        // request is made and nothing is dispatched.
        if (state.isLoading) return

        val result =
            middleware.commentsRepository.pinComment(
                videoId = state.videoId,
                commentId = action.comment.id,
            )

        // Both success actions carry the comment from the action rather than one read from state,
        // and Pin is always dispatched before UpdateVideoComments.
        if (result.isSuccess) {
            dispatch(PinAction.Pin(action.comment))
            dispatch(PinAction.UpdateVideoComments(action.comment))
        }

        // A successful result has no exception, so success returns here and only failures reach
        // the mapping below.
        val exception = result.exceptionOrNull() ?: return

        // Failed and forbidden requests share the generic pin-failed string, a deleted comment
        // gets its own string, and an unknown exception is resolved from its cause; any other
        // exception yields an empty text but still produces an Error.
        val errorText = when (exception) {
            is RequestFailedException, is RequestForbiddenException -> {
                middleware.resourcesProvider.getString(MR.strings.comments_pin_failed)
            }

            is CommentDeletedException -> {
                middleware.resourcesProvider.getString(MR.strings.comments_failed_deleted)
            }

            is UnknownException -> {
                middleware.errorMessageResolver.resolveByDetailSource(exception.cause)
            }

            else -> ""
        }

        // The status is attached only when the exception is a StatusException and is null
        // otherwise; the error carries the comment the user tried to pin.
        dispatch(PinAction.Error(PinAction.PinErrorType.PIN, errorText, (exception as? StatusException)?.status, action.comment))
    }
}
