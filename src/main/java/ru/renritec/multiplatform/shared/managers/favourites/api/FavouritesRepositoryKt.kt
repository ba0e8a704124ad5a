/*
 * Factory function named like the interface, so callers write FavouritesRepository(...) like a
 * constructor; it builds a data source for the configured host and wraps it in
 * FavouritesRepositoryImpl.
 */
package ru.renritec.multiplatform.shared.managers.favourites.api

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.managers.favourites.data.FavouritesRepositoryImpl
import ru.renritec.multiplatform.shared.managers.favourites.data.source.FavouritesDataSource
import ru.renritec.multiplatform.shared.managers.favourites.data.source.createFavouritesDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * Стандартный конструктор для [FavouritesRepository]
 */
internal fun FavouritesRepository(
    networkClient: NetworkClient,
    hostProvider: RenritecHostProvider,
): FavouritesRepository {
    val host = hostProvider.renritecHost
    // Resolves KtorfitProvider from the root scope of the default Koin context, so Koin must
    // already be started with it registered; networkClient must also implement RequestExecutor, or
    // the cast throws ClassCastException.
    val dataSource: FavouritesDataSource = createFavouritesDataSource(
        KoinPlatformTools.defaultContext().get().scopeRegistry.rootScope
            .get<KtorfitProvider>().getKtorfit(host),
        networkClient as RequestExecutor
    )
    return FavouritesRepositoryImpl(dataSource)
}
