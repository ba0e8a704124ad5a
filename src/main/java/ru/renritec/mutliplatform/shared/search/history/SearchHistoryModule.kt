/*
 * Registers the search history dependencies in Koin: a shared coroutine context, local and remote
 * history data sources, the repository and the network API. All are singletons, so each is created
 * once, on first request. The repository's three get() calls are resolved by type, in constructor
 * order: local source, remote source, then the source resolver.
 */
package ru.renritec.mutliplatform.shared.search.history

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.core.module.dsl.*
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import ru.renritec.mutliplatform.shared.search.history.datasource.DataSourceCoroutineContext
import ru.renritec.mutliplatform.shared.search.history.datasource.local.LocalSearchHistoryDataSource
import ru.renritec.mutliplatform.shared.search.history.datasource.remote.RemoteSearchHistoryDataSource
import ru.renritec.mutliplatform.shared.search.history.datasource.remote.createSearchHistoryApi
import org.koin.mp.KoinPlatformTools

val searchHistoryModule = module {
    singleOf(::DataSourceCoroutineContext)

    singleOf(::LocalSearchHistoryDataSource)

    singleOf(::RemoteSearchHistoryDataSource)

    single<SearchHistoryRepository> {
        SearchHistoryRepositoryImpl(get(), get(), get())
    }

    // Builds the API once, using the host read when it is first created. Later host changes do not
    // reach it. The cast throws if the bound NetworkClient is not a RequestExecutor.
    single {
        val client = get<NetworkClient>()
        val renritecHost = get<RenritecHostProvider>().renritecHost
        // The Ktorfit provider is taken from the root scope of the default Koin context
        createSearchHistoryApi(
            ktorfit = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(renritecHost),
            requestExecutor = client as RequestExecutor,
        )
    }
}
