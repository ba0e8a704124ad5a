/*
 * Assembles the comments screen store by handing ReduxStore a default CommentsScreenState, nine
 * reducers, eight middlewares and a CommentsStoreTracker that wraps the given event logger.
 * Reducers receive at most the resources provider. Only the middlewares get the repository, error
 * resolver and authorization manager. Every middleware that needs one of these gets the same
 * instance passed in here, so they all work through one repository and one authorization manager.
 */
package ru.renritec.multiplatform.shared.video.comments

import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.mvicore.redux.ReduxStore
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.domain.ChildCommentsMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentInputMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsAuthFlowMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.DeleteMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.ParentCommentsMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.PinMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.ReactionMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.SubmenuMiddleware
import ru.renritec.multiplatform.shared.video.comments.presentation.AnalyticsReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.AuthorizationReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.ChildCommentsReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.CommentsInputReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.DeleteReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.ParentCommentsReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.PinReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.ReactionReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.SubmenuReducer
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsEventLogger
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsStoreTracker

/**
 * Each call builds fresh reducer, middleware and tracker instances, so two stores share nothing
 * but the dependencies passed in. Constructor argument order is not uniform. ReactionMiddleware
 * and CommentInputMiddleware take the resources provider before the error resolver, while the
 * ParentComments, ChildComments, Pin and Delete middlewares take the error resolver first. Check
 * each signature when adding or moving a parameter.
 */
internal fun CommentsStore(
    repository: CommentsRepository,
    resourcesProvider: ResourcesProvider,
    authorizationManager: AuthorizationManager,
    errorResolver: NetworkErrorMessageResolver,
    commentsEventLogger: CommentsEventLogger,
): Store<CommentsScreenState, CommentsAction, CommentsEffect> = ReduxStore(
    CommentsScreenState(),
    listOf(
        ParentCommentsReducer(resourcesProvider),
        ChildCommentsReducer(resourcesProvider),
        PinReducer(resourcesProvider),
        DeleteReducer(resourcesProvider),
        SubmenuReducer(resourcesProvider),
        AuthorizationReducer(),
        CommentsInputReducer(resourcesProvider),
        ReactionReducer(),
        AnalyticsReducer(),
    ),
    listOf(
        ParentCommentsMiddleware(repository, errorResolver, resourcesProvider),
        ChildCommentsMiddleware(repository, errorResolver, resourcesProvider),
        PinMiddleware(repository, errorResolver, resourcesProvider),
        ReactionMiddleware(repository, resourcesProvider, authorizationManager, errorResolver),
        DeleteMiddleware(repository, errorResolver, resourcesProvider),
        SubmenuMiddleware(repository, authorizationManager),
        CommentsAuthFlowMiddleware(authorizationManager),
        CommentInputMiddleware(repository, resourcesProvider, errorResolver, authorizationManager),
    ),
    CommentsStoreTracker(commentsEventLogger)
)
