/*
 * Deletes a comment when a delete action arrives, then updates the comment count and reports the
 * result by dispatching actions. The count is computed from the screen state read before the
 * delete request is sent. On success three actions follow in order: remove the comment from the
 * list, set the new count, and update the video's count. On failure the exception type decides
 * which error text is sent, together with the comment and any status the exception carries.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.MR
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.DeleteAction
import ru.renritec.multiplatform.shared.video.comments.ParentCommentsAction
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.CommentDeletedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestFailedException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.RequestForbiddenException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.StatusException
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.UnknownException

class DeleteMiddleware(
    private val commentsRepository: CommentsRepository,
    private val errorMessageResolver: NetworkErrorMessageResolver,
    private val resourcesProvider: ResourcesProvider,
) : Middleware<CommentsScreenState, CommentsAction> {
    override suspend fun invoke(
        action: CommentsAction,
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ): CommentsAction? {
        // The state is read only when the action is a delete, because no other action is handled
        // here.
        when (action) {
            is CommentsAction.DeleteComment -> deleteComment(action, stateProvider(), dispatch)
            else -> Unit
        }
        return null
    }

    private suspend fun deleteComment(
            action: CommentsAction.DeleteComment,
            state: CommentsScreenState,
            dispatch: (CommentsAction) -> Unit,
    ) {
        commentsRepository.delete(action.comment.id).onSuccess {
            // The new count is one less than the count in the state read before the request, so 12
            // comments become 11.
            val newCount = state.parentCommentsState.commentsCount - 1
            // The comment is removed from the list first, and the same new count then goes to both
            // the comments screen and the video.
            dispatch(DeleteAction.Delete(action.comment))
            dispatch(ParentCommentsAction.SetCommentsCount(newCount))
            dispatch(DeleteAction.UpdateVideoComments(commentsCount = newCount))
        }.onFailure { throwable ->
            val error = when (throwable) {
                is RequestForbiddenException,
                is RequestFailedException -> resourcesProvider.getString(MR.strings.comments_delete_failed)
                is CommentDeletedException -> resourcesProvider.getString(MR.strings.comments_failed_deleted)
                is UnknownException -> errorMessageResolver.resolveByDetailSource(throwable.cause)
                else -> ""
            }

            dispatch(
                DeleteAction.Error(
                    errorText = error,
                    status = (throwable as? StatusException)?.status,
                    comment = action.comment
                )
            )
        }
    }
}
