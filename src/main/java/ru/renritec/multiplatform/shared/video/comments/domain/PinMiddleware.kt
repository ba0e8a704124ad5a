/*
 * Routes pin and unpin actions to a fresh one-shot coroutine object, giving it a state snapshot,
 * this middleware and the dispatcher. Its three dependencies are internal so those coroutines can
 * reach them. The call suspends until the request finishes, and results reach the store only
 * through dispatch.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository

class PinMiddleware(
    internal val commentsRepository: CommentsRepository,
    internal val errorMessageResolver: NetworkErrorMessageResolver,
    internal val resourcesProvider: ResourcesProvider,
) : Middleware<CommentsScreenState, CommentsAction> {

    override suspend fun invoke(
        action: CommentsAction,
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ): CommentsAction? {
        // Note the differing constructor orders: the unpin coroutine takes dispatch before the
        // action. Every other action is ignored.
        when (action) {
            is CommentsAction.PinComment -> PinCommentCoroutine(stateProvider(), this, action, dispatch)()
            is CommentsAction.UnpinComment -> UnpinCommentCoroutine(stateProvider(), this, dispatch, action)()
            else -> Unit
        }
        // Always null, because both coroutines report through dispatch rather than a returned
        // action.
        return null
    }
}
