/*
 * Turns Like and Dislike into one repository call that sets or removes the user's reaction on a
 * comment; every other action is ignored. The steps run in a fixed order: login check, busy check,
 * sending flag, request, then the result action. State is read only once, for the busy flag, while
 * the current reaction comes from the comment carried in the action.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.comments.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.ReactionAction
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.data.exceptions.StatusException
import ru.renritec.multiplatform.shared.video.comments.data.models.request.AddReactionRequest
import ru.renritec.multiplatform.shared.video.comments.domain.models.AuthSource
import ru.renritec.multiplatform.shared.video.comments.presentation.models.CommentItem

/**
 * Sends a like or dislike of a comment (the same one again clears it) and hands the new reaction to
 * the reducer; a guest is sent to authorization with the action kept to run after it. The error
 * text is resolved from the failure's cause, as the reaction error message builders do.
 */
class ReactionMiddleware(
    private val commentsRepository: CommentsRepository,
    private val resourcesProvider: ResourcesProvider,
    private val authorizationManager: AuthorizationManager,
    internal val errorMessageResolver: NetworkErrorMessageResolver,
) : Middleware<CommentsScreenState, CommentsAction> {

    override suspend fun invoke(
        action: CommentsAction,
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit,
    ): CommentsAction? {
        // Pairs the action's comment with the reaction its button stands for; any other action
        // returns null at once and passes on untouched.
        val (comment, reaction) = when (action) {
            is CommentsAction.Like -> action.comment to CommentItem.ReactionState.LIKED
            is CommentsAction.Dislike -> action.comment to CommentItem.ReactionState.DISLIKED
            else -> return null
        }
        // The stored pending action is the original Like or Dislike; OpenAuth is returned rather
        // than dispatched, so the store handles it as this middleware's result.
        if (!authorizationManager.isLoggedIn()) {
            dispatch(AuthorizationFlowAction.SetPendingAction(action))
            return AuthorizationFlowAction.OpenAuth(AuthSource.SEND_COMMENT)
        }
        // Reads a fresh snapshot, so a tap arriving while a reaction is in flight is dropped with
        // no request.
        if (stateProvider().isReactionSending) return null
        // Dispatched before the request starts.
        dispatch(ReactionAction.SetReactionSending)
        // Comparing with the comment's current state: LIKED plus Like gives NONE, so the like is
        // removed; DISLIKED plus Like gives LIKED, switching the reaction in one call.
        val newReaction = if (comment.reactionState == reaction) CommentItem.ReactionState.NONE else reaction
        // NONE falls into else, the only case that calls removeReaction.
        val result = when (newReaction) {
            CommentItem.ReactionState.LIKED -> commentsRepository.setReaction(comment.id, AddReactionRequest.Reaction.LIKE)
            CommentItem.ReactionState.DISLIKED -> commentsRepository.setReaction(comment.id, AddReactionRequest.Reaction.DISLIKE)
            else -> commentsRepository.removeReaction(comment.id)
        }
        // Success sends the comment as carried in the action together with its new state; failure
        // resolves the text from the throwable's cause, and the status is present only for a
        // StatusException.
        result.onSuccess {
            dispatch(ReactionAction.SetReaction(comment, newReaction))
        }.onFailure { throwable ->
            dispatch(
                ReactionAction.Error(
                    errorText = errorMessageResolver.resolveByDetailSource(throwable.cause),
                    status = (throwable as? StatusException)?.status,
                )
            )
        }
        // Null is returned on every path except the login redirect.
        return null
    }
}
