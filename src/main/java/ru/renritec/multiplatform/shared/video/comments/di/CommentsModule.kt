package ru.renritec.multiplatform.shared.video.comments.di

import state.CommentsState
import reducers.CommentsLoadReducer
import reducers.CommentsErrorReducer
import reducers.CommentsLoadingReducer
import reducers.CommentsClearReducer
import reducers.CommentsRefreshReducer
import reducers.CommentsPlaceholderReducer
import reducers.CommentsMapReducer
import reducers.CommentsResetReducer
import reducers.CommentsInitReducer
import mvi.Store
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.mvicore.redux.ReduxStore
import ru.renritec.multiplatform.core.networkclient.utils.NetworkClientUtils
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.data.CommentsApi
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepositoryImpl
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.data._CommentsApiImpl
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsLoadMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsAddMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsDeleteMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.ReactionMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsReportMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsPinMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsSortMiddleware
import ru.renritec.multiplatform.shared.video.comments.domain.CommentsRepliesMiddleware
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsLogger
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsLoggerMiddleware
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import resources.ResourcesProvider
import mapper.CommentsMapper
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commentsModule = module {
    single<CommentsApi> {
        // This client supplies both the HTTP client for ktorfit and the request executor below.
        // The bound NetworkClient must also implement RequestExecutor, or the cast throws
        // ClassCastException when this single is first resolved.
        val networkClient = get<NetworkClient>()
        val ktorfitInstance = ktorfit {
            // The base URL is read once, when this single is first created.
            baseUrl(get<NetworkClientUtils>().baseUrl())
            client(networkClient.client())
        }
        // Because of also, the binding is the _CommentsApiImpl instance itself, returned after
        // ktorfitInstance.create has been applied to it.
        _CommentsApiImpl().also { commentsApi ->
            ktorfitInstance.create(commentsApi) { ktorfit ->
                // The network client itself executes the API requests.
                SimpleKtorfitClient(
                    ktorfit = ktorfit,
                    executor = networkClient as RequestExecutor
                )
            }
        }
    }
    // Consumers must ask for this store with named("CommentsStore"). As a single, its state is
    // shared by every caller for the life of the Koin context.
    single<Store<CommentsState, CommentsAction, CommentsEffect>>(
        qualifier = named("CommentsStore"),
    ) {
        // Dependencies are resolved once, so all reducers and middlewares share the same
        // instances.
        val commentsRepository = get<CommentsRepository>()
        val resourcesProvider = get<ResourcesProvider>()
        val authorizationManager = get<AuthorizationManager>()
        val errorResolver = get<NetworkErrorMessageResolver>()
        val commentsMapper = get<CommentsMapper>()
        val commentsEventLogger = get<CommentsLogger>()
        ReduxStore(
            initialState = CommentsState(),
            reducers = listOf(
                CommentsLoadReducer(resourcesProvider),
                CommentsErrorReducer(resourcesProvider),
                CommentsLoadingReducer(resourcesProvider),
                CommentsClearReducer(resourcesProvider),
                CommentsRefreshReducer(resourcesProvider),
                CommentsPlaceholderReducer(),
                CommentsMapReducer(resourcesProvider, commentsMapper),
                CommentsResetReducer(),
                CommentsInitReducer(),
            ),
            middlewares = listOf(
                CommentsLoadMiddleware(commentsRepository, errorResolver, commentsMapper),
                CommentsAddMiddleware(commentsRepository, errorResolver, commentsMapper),
                CommentsDeleteMiddleware(
                    commentsRepository,
                    resourcesProvider,
                    errorResolver,
                ),
                ReactionMiddleware(
                    commentsRepository,
                    resourcesProvider,
                    authorizationManager,
                    errorResolver,
                ),
                CommentsReportMiddleware(
                    commentsRepository,
                    resourcesProvider,
                    errorResolver,
                ),
                CommentsPinMiddleware(
                    commentsRepository,
                    authorizationManager,
                ),
                CommentsSortMiddleware(
                    authorizationManager
                ),
                CommentsRepliesMiddleware(
                    repository = commentsRepository,
                    resourcesProvider = resourcesProvider,
                    errorMessageResolver = errorResolver,
                    mapper = commentsMapper,
                    authorizationManager = authorizationManager
                ),
            ),
            logger = CommentsLoggerMiddleware(
                commentsEventLogger = commentsEventLogger
            ),
        )
    }
    // Koin resolves definitions lazily, so the store above can request this repository even though
    // it is declared later. The get() here resolves the CommentsApi single.
    single<CommentsRepository> {
        CommentsRepositoryImpl(get())
    }
    // A single mapper instance is shared by the store's reducers and middlewares.
    single { CommentsMapper(get()) }
}
