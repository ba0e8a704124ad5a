/*
 * Registers the comments feature in Koin as three singletons: an HTTP API built with ktorfit over
 * the shared network client, a repository wrapping that API, and a store combining the repository
 * with resource, authorization, error-message and logging services. Koin resolves definitions
 * lazily, so the store may be declared before the repository it needs.
 */
package ru.renritec.multiplatform.shared.video.comments.di

import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.mvicore.Store
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.comments.CommentsAction
import ru.renritec.multiplatform.shared.video.comments.CommentsEffect
import ru.renritec.multiplatform.shared.video.comments.CommentsScreenState
import ru.renritec.multiplatform.shared.video.comments.CommentsStore
import ru.renritec.multiplatform.shared.video.comments.data.CommentsApi
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepositoryImpl
import ru.renritec.multiplatform.shared.video.comments.data.CommentsRepository
import ru.renritec.multiplatform.shared.video.comments.data._CommentsApiImpl
import ru.renritec.multiplatform.shared.video.comments.presentation.logger.CommentsEventLogger
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commentsModule = module {
    single<CommentsApi> {
        val networkClient = get<NetworkClient>()
        val ktorfitInstance = ktorfit {
            // The host is read once, when the API singleton is first created.
            baseUrl(get<RenritecHostProvider>().renritecHost)
            client(networkClient.httpClient)
        }
        // also yields the implementation object itself rather than the result of create; the cast
        // below requires the bound NetworkClient to implement RequestExecutor, otherwise
        // resolution fails with ClassCastException.
        _CommentsApiImpl().also { commentsApi ->
            ktorfitInstance.create(commentsApi) { ktorfit ->
                // The network client itself executes the API requests.
                SimpleKtorfitClient(
                    ktorfit = ktorfit,
                    requestExecutor = networkClient as RequestExecutor
                )
            }
        }
    }
    // Lookups must pass the same named("CommentsStore") qualifier; as a single, one store and its
    // state are shared by every consumer.
    single<Store<CommentsScreenState, CommentsAction, CommentsEffect>>(
        qualifier = named("CommentsStore"),
    ) {
        CommentsStore(
            repository = get<CommentsRepository>(),
            resourcesProvider = get<ResourcesProvider>(),
            authorizationManager = get<AuthorizationManager>(),
            errorResolver = get<NetworkErrorMessageResolver>(),
            commentsEventLogger = get<CommentsEventLogger>(),
        )
    }
    single<CommentsRepository> {
        // get() resolves the CommentsApi singleton above by the expected parameter type.
        CommentsRepositoryImpl(get())
    }
}
