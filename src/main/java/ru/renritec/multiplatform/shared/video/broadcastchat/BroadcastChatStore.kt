/*
 * Builds the broadcast chat store by wiring a ReduxStore from an empty BroadcastChatState, five
 * reducers, five middlewares and a tracker around the screen logger. A single repository is
 * created first and shared by the content, message-sending and submenu middlewares. The
 * authorization manager goes to two reducers and three middlewares, and the config goes to the
 * message-input reducer and the content and sending middlewares, so they all see the same login
 * state and settings.
 */
package ru.renritec.multiplatform.shared.video.broadcastchat

import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.mvicore.redux.ReduxStore
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.broadcastchat.data.BroadcastChatRepositoryImpl
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.ChatAuthFlowMiddleware
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.ChatAvailabilityMiddleware
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.ChatContentMiddleware
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.ChatMessageSendingMiddleware
import ru.renritec.multiplatform.shared.video.broadcastchat.domain.ChatSubmenuMiddleware
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.ChatAuthorizationReducer
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.ChatAvailabilityReducer
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.ChatContentReducer
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.ChatMessageInputReducer
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.ChatSubmenuReducer
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatScreenLogger
import ru.renritec.multiplatform.shared.video.broadcastchat.presentation.logger.BroadcastChatStoreTracker
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * This is a factory function with a class-like name. It returns the Store interface, so callers
 * never depend on ReduxStore directly. Each call builds a fresh repository, set of reducers, set
 * of middlewares and store.
 */
fun BroadcastChatStore(
    networkClient: NetworkClient,
    resourcesProvider: ResourcesProvider,
    renritecHostProvider: RenritecHostProvider,
    broadcastChatConfig: BroadcastChatConfig,
    authorizationManager: AuthorizationManager,
    errorMessageResolver: NetworkErrorMessageResolver,
    screenLogger: BroadcastChatScreenLogger,
): Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {
    // One instance is shared so content loading, message sending and submenu requests all go
    // through the same network client and host provider.
    val broadcastChatRepository = BroadcastChatRepositoryImpl(networkClient, renritecHostProvider)
    // The initial state is a default-constructed BroadcastChatState, and the tracker gets the
    // screen logger.
    return ReduxStore(
        initialState = BroadcastChatState(),
        reducers = listOf(
            ChatContentReducer(),
            ChatAvailabilityReducer(),
            ChatAuthorizationReducer(authorizationManager),
            ChatMessageInputReducer(broadcastChatConfig, authorizationManager),
            ChatSubmenuReducer(),
        ),
        middlewares = listOf(
            ChatAvailabilityMiddleware(),
            ChatContentMiddleware(broadcastChatConfig, broadcastChatRepository, resourcesProvider),
            ChatAuthFlowMiddleware(authorizationManager),
            ChatMessageSendingMiddleware(
                config = broadcastChatConfig,
                repository = broadcastChatRepository,
                authorizationManager = authorizationManager,
                networkErrorMessageResolver = errorMessageResolver,
            ),
            ChatSubmenuMiddleware(
                repository = broadcastChatRepository,
                authorizationManager = authorizationManager,
                resourcesProvider = resourcesProvider,
            ),
        ),
        tracker = BroadcastChatStoreTracker(screenLogger),
    )
}
