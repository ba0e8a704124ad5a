/*
 * Middleware that, on each Initialize action, restarts two collectors on its own IO-dispatcher
 * scope. One forwards the authorized user's avatar URL into the store. The other turns later
 * authorization-state changes into refresh, input-clearing and navigation actions. It only
 * dispatches side actions and returns null for every action it receives. The observers read screen
 * state through stateProvider at each emission, so decisions use the current flag, not the one
 * seen at Initialize time.
 */
package ru.renritec.multiplatform.shared.video.comments.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.video.comments.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState

internal class CommentsAuthFlowMiddleware(
    private val authorizationManager: AuthorizationManager,
) : Middleware<CommentsScreenState, CommentsAction> {

    /**
     * Collectors launched here stay active until the next Initialize cancels them.
     */
    private val middlewareScope = CoroutineScope(Dispatchers.IO)

    override suspend operator fun invoke(
        action: CommentsAction,
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit
    ): CommentsAction? {

        when (action) {
            is CommentsAction.Initialize -> {
                // Cancelling earlier children first keeps a repeated Initialize from leaving
                // duplicate collectors that would dispatch every update twice.
                middlewareScope.coroutineContext.cancelChildren()
                observeOnUserAvatarChanges(dispatch)
                observeOnAuthorizationChanges(stateProvider, dispatch)
            }

            else -> Unit
        }

        return null
    }

    private fun observeOnUserAvatarChanges(dispatch: (CommentsAction) -> Unit) {
        // Nothing is dropped here, so whatever authorizedUser emits first is dispatched too; a
        // null user yields a null avatar URL.
        authorizationManager.authorizedUser
            .onEach { user ->
                dispatch(AuthorizationFlowAction.UpdateUserAvatar(user?.avatarUrl))
            }.launchIn(middlewareScope)
    }

    private fun observeOnAuthorizationChanges(
        stateProvider: () -> CommentsScreenState,
        dispatch: (CommentsAction) -> Unit
    ) {
        authorizationManager.authorizationState
            .drop(1) // skip the initial value
            .onEach { state ->
                val isAuth = state is AuthorizationState.Authorized
                // Refresh runs only for Authorized and NonAuthorized, and asks to run the pending
                // action only after logging in; any other state dispatches nothing.
                if (isAuth || state is AuthorizationState.NonAuthorized) {
                    dispatch(AuthorizationFlowAction.RefreshCommentsList(isNeedRunPendingAction = isAuth))
                }
                val needOpenAfterAuth = stateProvider().isNeedOpenCommentsScreenAfterAuthFlow
                // Refresh is always dispatched before navigation. Example: flag true and
                // Authorized gives RefreshCommentsList(true), then OpenPlayerScreen.
                if (needOpenAfterAuth && isAuth) {
                    dispatch(AuthorizationFlowAction.OpenPlayerScreen)
                }
                else if (state is AuthorizationState.NonAuthorized) {
                    dispatch(AuthorizationFlowAction.ClearInput)
                    if (needOpenAfterAuth) {
                        dispatch(AuthorizationFlowAction.OpenPlayerScreen)
                        dispatch(AuthorizationFlowAction.SetPendingAction(null))
                    }
                }
            }.launchIn(middlewareScope)
    }
}
