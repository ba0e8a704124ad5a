/*
 * Builds a VideoReactionsRepository by pointing a Ktorfit instance at the renritec host,
 * generating the reactions data source over it with the given network client, and wrapping that
 * source together with the authorization manager in the repository implementation.
 */
package ru.renritec.multiplatform.shared.video.reactions.api

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.reactions.datasourse.createVideoReactionsDataSource
import ru.renritec.multiplatform.shared.video.reactions.repository.VideoReactionsRepositoryImpl
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun VideoReactionsRepository(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
    authorizationManager: AuthorizationManager
): VideoReactionsRepository {
    val renritecHost = hostProvider.renritecHost
    // The Ktorfit provider comes from the global Koin context rather than a parameter, so Koin
    // must already be started when this function runs.
    val ktorfitProvider = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>()

    // The network client must itself implement RequestExecutor, otherwise the cast throws
    // ClassCastException before any data source is built.
    val dataSource = createVideoReactionsDataSource(
        ktorfit = ktorfitProvider.getKtorfit(renritecHost),
        requestExecutor = networkClient as RequestExecutor
    )

    return VideoReactionsRepositoryImpl(
        dataSource = dataSource,
        authorizationManager = authorizationManager
    )
}
