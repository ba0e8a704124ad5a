/*
 * Loads a video's top-level comments and reports every result back to the comments screen as
 * dispatched actions. It handles four actions: initialize, refresh from the comments screen,
 * refresh from the authorization flow, and next page. Each load dispatches Loading first. On
 * success it then dispatches the comment count and the mapped page of comments, and on failure a
 * LoadingFailed message. Paging reads the next page URL and the loading flag from the state at the
 * moment the action arrives.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.video.comments.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.ParentCommentsAction
import ru.renritec.multiplatform.shared.video.comments.PinAction
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.domain.mappers.toCommentItem

class ParentCommentsMiddleware(
    private val commentsRepository: CommentsRepository,
    private val errorMessageResolver: NetworkErrorMessageResolver,
    private val resourcesProvider: ResourcesProvider,
) : Middleware<CommentsScreenState, CommentsAction> {

    override suspend fun invoke(
        action: CommentsAction,
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ): CommentsAction? {
        when (action) {
            is CommentsAction.Initialize -> loadFirstPage(dispatch, action.videoId, isNeedRunPendingAction = false)
            is CommentsAction.RefreshCommentsList -> refresh(stateProvider(), dispatch, action.isNeedRunPendingAction)
            is AuthorizationFlowAction.RefreshCommentsList -> refresh(stateProvider(), dispatch, action.isNeedRunPendingAction)
            is CommentsAction.GetNextPage -> loadNextPage(stateProvider(), dispatch)
            else -> Unit
        }
        // Returns null for every action, handled or not; all results go out only through dispatch.
        return null
    }

    private suspend fun refresh(state: CommentsScreenState, dispatch: (CommentsAction) -> Unit, isNeedRunPendingAction: Boolean) {
        // ClearComments is dispatched before the fetch starts, so it goes out even when the
        // request then fails.
        dispatch(ParentCommentsAction.ClearComments)
        loadFirstPage(dispatch, state.videoId, isNeedRunPendingAction)
    }

    private suspend fun loadFirstPage(
        dispatch: (CommentsAction) -> Unit,
        videoId: String,
        isNeedRunPendingAction: Boolean,
    ) {
        dispatch(ParentCommentsAction.Loading)

        // The first page is requested by video ID. Later pages pass the server's next URL to the
        // same getComments call.
        commentsRepository.getComments(videoId)
            .onSuccess { response ->
                dispatch(ParentCommentsAction.SetCommentsCount(commentsCount = response.commentsCount))

                // When the response has no pinned comment, null is still dispatched, so a refresh
                // also passes null for a missing pin.
                dispatch(
                    PinAction.SetPinnedComment(
                        pinnedComment = response.pinnedComment?.toCommentItem(resourcesProvider = resourcesProvider))
                )

                dispatch(
                    ParentCommentsAction.ShowLoadedComments(
                        nextPageUrl = response.next,
                        comments = response.results.map {
                            it.toCommentItem(resourcesProvider = resourcesProvider)
                        }
                    )
                )

                // The pending authorization action runs only after a successful load and only when
                // the caller asked for it. Initialize always passes false, and a failed load never
                // runs it.
                if (isNeedRunPendingAction) {
                    dispatch(AuthorizationFlowAction.RunPendingAction)
                }
            }
            .onFailure {
                val errorMessage = errorMessageResolver.resolveByDetailSource(t = it)
                dispatch(ParentCommentsAction.LoadingFailed(message = errorMessage))
            }
    }

    private suspend fun loadNextPage(
        state: CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ) {
        // A null next URL stops paging here. The loading check also skips the request while
        // another load is marked in progress, so overlapping page requests are not started.
        val nextPageUrl = state.parentCommentsState.nextPageUrl ?: return
        if (state.isLoading) return

        dispatch(ParentCommentsAction.Loading)
        commentsRepository.getComments(nextPageUrl)
            .onSuccess { response ->
                dispatch(ParentCommentsAction.SetCommentsCount(commentsCount = response.commentsCount))
                dispatch(
                    ParentCommentsAction.ShowLoadedComments(
                        nextPageUrl = response.next,
                        comments = response.results.map {
                            it.toCommentItem(resourcesProvider = resourcesProvider)
                        }
                    )
                )
            }
            .onFailure {
                // Failure handling matches the first page: the resolved message goes into
                // LoadingFailed.
                val errorMessage = errorMessageResolver.resolveByDetailSource(t = it)
                dispatch(ParentCommentsAction.LoadingFailed(message = errorMessage))
            }
    }
}
