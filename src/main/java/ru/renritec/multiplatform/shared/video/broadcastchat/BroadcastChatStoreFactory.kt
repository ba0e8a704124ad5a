/*
 * Builds the broadcast chat Redux store by wiring one initial BroadcastChatState to a fixed list
 * of reducers, a fixed list of middlewares and a tracker that reports through the screen logger.
 * The constructor dependencies are handed out to the parts that need them, so the same
 * AuthorizationManager and BroadcastChatConfig are seen by several reducers and middlewares. Each
 * create call builds a new repository, new reducers, new middlewares and a new store, so two
 * stores share only these constructor dependencies.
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

class BroadcastChatStoreFactory(
    private val networkClient: NetworkClient,
    private val resourcesProvider: ResourcesProvider,
    private val renritecHostProvider: RenritecHostProvider,
    private val broadcastChatConfig: BroadcastChatConfig,
    private val authorizationManager: AuthorizationManager,
    private val errorMessageResolver: NetworkErrorMessageResolver,
    private val screenLogger: BroadcastChatScreenLogger,
) {

    fun create(): Store<BroadcastChatState, BroadcastChatAction, BroadcastChatEffect> {
        // One repository instance is passed to the content, message sending and submenu
        // middlewares, so all network access in this store goes through the same object.
        val repository = BroadcastChatRepositoryImpl(networkClient, renritecHostProvider)

        // The store always starts from a default BroadcastChatState, so any video-specific data
        // has to come in later through actions such as Initialize.
        return ReduxStore(
            initialState = BroadcastChatState(),
            reducers = listOf(
                ChatContentReducer(),
                ChatAvailabilityReducer(),
                ChatAuthorizationReducer(
                    authorizationManager = authorizationManager,
                ),
                ChatMessageInputReducer(
                    config = broadcastChatConfig,
                    authorizationManager = authorizationManager,
                ),
                ChatSubmenuReducer(),
            ),
            middlewares = listOf(
                ChatAvailabilityMiddleware(),
                ChatContentMiddleware(
                    config = broadcastChatConfig,
                    repository = repository,
                    resourcesProvider = resourcesProvider,
                ),
                ChatAuthFlowMiddleware(authorizationManager),
                ChatMessageSendingMiddleware(
                    config = broadcastChatConfig,
                    repository = repository,
                    authorizationManager = authorizationManager,
                    networkErrorMessageResolver = errorMessageResolver,
                ),
                ChatSubmenuMiddleware(
                    repository = repository,
                    authorizationManager = authorizationManager,
                    resourcesProvider = resourcesProvider,
                )
            ),
            tracker = BroadcastChatStoreTracker(screenLogger),
        )
    }
}
