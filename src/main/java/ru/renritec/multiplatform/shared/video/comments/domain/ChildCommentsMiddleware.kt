/*
 * Loads the replies of one parent comment when a replies-related action comes in, and reports
 * progress, results and errors only by dispatching further actions. Each call reads the screen
 * state once at the start. Loading a comment sends three actions in a fixed order (open, set
 * count, loading) before it asks the repository for the first page. The outcome of that request is
 * then sent either as mapped comment items with a next-page link or as a resolved error message.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.ChildCommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.ParentCommentsAction
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.domain.mappers.toCommentItem
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

@Suppress("UNUSED_PARAMETER")
class ChildCommentsMiddleware(
    private val commentsRepository: CommentsRepository,
    private val errorMessageResolver: NetworkErrorMessageResolver,
    private val resourcesProvider: ResourcesProvider,
) : Middleware<CommentsScreenState, CommentsAction> {
    override suspend fun invoke(
        action: CommentsAction,
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ): CommentsAction? {
        val state = stateProvider()
        // Only the two child-comment actions are acted on; every other action falls through, and
        // null is returned in all cases.
        when (action) {
            is ChildCommentsAction.LoadComment -> loadChildComments(state, action.comment, dispatch)
            is ChildCommentsAction.LoadNextPage -> loadNextPage(state, dispatch)
            else -> Unit
        }
        return null
    }

    private suspend fun loadChildComments(
            state: CommentsScreenState,
            item: CommentItem,
            dispatch: (CommentsAction) -> Unit,
    ) {
        val videoId = state.videoId
        // Replies are only opened for parent comments; any other item kind returns before anything
        // is dispatched.
        val comment = item as? CommentItem.ParentComment ?: return
        // The replies view and its count are set from the already known parent comment before the
        // network call, so they can show while the page is still loading.
        dispatch(ChildCommentsAction.OpenReplies(comment))
        dispatch(ChildCommentsAction.SetRepliesCount(comment, comment.replCount))
        dispatch(ChildCommentsAction.Loading)
        commentsRepository
                .getChildComments(videoId, comment.id, 0)
                .onSuccess {
                    dispatch(
                            ChildCommentsAction.ShowLoadedComments(
                                    nextPageUrl = it.next,
                                    comments = it.results.map { response ->
                                        response.toCommentItem(resourcesProvider)
                                    }
                            )
                    )
                }
                .onFailure {
                    // A failed reply load is reported through the parent comments loading-failure
                    // action, with the text taken from the network error resolver.
                    dispatch(ParentCommentsAction.LoadingFailed(errorMessageResolver.resolveByDetailSource(it)))
                }
    }

    private fun loadNextPage(
        state: CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ) {
        // No further page is requested while a load is already in progress, which keeps requests
        // from overlapping.
        if (state.isLoading) return
        state.repliesState
    }
}
