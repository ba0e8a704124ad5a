/*
 * Watches the authorization manager's user and authorization flows and turns their changes into
 * chat actions. Initialize cancels any running watchers and then starts both again on the IO
 * dispatcher. Release only cancels them. Each watcher calls stateProvider when a value arrives, so
 * it decides on the latest chat state.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.multiplatform.core.mvicore.Middleware
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationState
import ru.renritec.multiplatform.shared.video.broadcastchat.AuthorizationFlowAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatAction
import ru.renritec.multiplatform.shared.video.broadcastchat.BroadcastChatState
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.models.BroadcastChatAvailability

class ChatAuthFlowMiddleware(
    val authorizationManager: AuthorizationManager
) : Middleware<BroadcastChatState, BroadcastChatAction> {

    /**
     * Its child jobs are the two flow collectors. cancelChildren stops them but leaves the scope
     * usable for the next Initialize.
     */
    val middlewareScope = CoroutineScope(Dispatchers.IO)

    override suspend fun invoke(
        action: BroadcastChatAction,
        stateProvider: () -> BroadcastChatState,
        dispatch: (action: BroadcastChatAction) -> Unit
    ): BroadcastChatAction? {

        if (action is BroadcastChatAction.Release) {
            middlewareScope.coroutineContext.cancelChildren()
        }

        if (action is BroadcastChatAction.Initialize) {
            // Cancelling first keeps a repeated Initialize from leaving two collectors per flow,
            // which would dispatch every action twice.
            middlewareScope.coroutineContext.cancelChildren()
            observeOnUserAvatarChanges(stateProvider, dispatch)
            observeOnAuthorizationChanges(stateProvider, dispatch)
        }
        // Every action yields null here, so results reach the store only through dispatch.
        return null
    }


    fun observeOnUserAvatarChanges(
        stateProvider: () -> BroadcastChatState,
        dispatch: (action: BroadcastChatAction) -> Unit
    ) {
        // drop(1) skips the first emitted user, so only later changes count. A null user compares
        // as a null avatar, so a stored non-null avatar still triggers an update.
        authorizationManager.authorizedUser
            .drop(1)
            .filter {
                stateProvider().availability == BroadcastChatAvailability.AVAILABLE && stateProvider().chatScreenState.inputState.avatarUrl != it?.avatarUrl
            }
            .onEach {
                dispatch(AuthorizationFlowAction.UpdateUserAvatar)
            }
            .launchIn(middlewareScope)
    }

    fun observeOnAuthorizationChanges(
        stateProvider: () -> BroadcastChatState,
        dispatch: (action: BroadcastChatAction) -> Unit
    ) {
        authorizationManager.authorizationState
            .drop(1)
            .filter {
                // Other authorization states are ignored, and nothing is dispatched unless the
                // state flag is set.
                stateProvider().isNeedOpenChatScreenAfterAuthFlow && (it is AuthorizationState.Authorized || it is AuthorizationState.NonAuthorized)
            }
            .onEach { dispatch(AuthorizationFlowAction.OpenPlayerScreen) }
            .launchIn(middlewareScope)
    }
}
