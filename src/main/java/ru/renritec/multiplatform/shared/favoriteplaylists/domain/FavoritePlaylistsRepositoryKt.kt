/*
 * Builds a favorite-playlists repository by reading the host from the given provider and fetching
 * the KtorfitProvider from the global Koin context. It then creates the data source on that host's
 * Ktorfit instance, using the network client as its request executor, and wraps the data source in
 * the repository implementation.
 */
@file:JvmName("FavoritePlaylistsRepositoryKt")

package ru.renritec.multiplatform.shared.favoriteplaylists.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.favoriteplaylists.data.FavoritePlaylistsDataSource
import ru.renritec.multiplatform.shared.favoriteplaylists.data.FavoritePlaylistsRepositoryImpl
import ru.renritec.multiplatform.shared.favoriteplaylists.data.createFavoritePlaylistsDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun FavoritePlaylistsRepository(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider
): FavoritePlaylistsRepository {
    val renritecHost = renritecHostProvider.renritecHost
    // Koin must already be started and must hold a KtorfitProvider, or this lookup fails.
    val ktorfitProvider = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>()
    // The NetworkClient passed in must also be a RequestExecutor; the hard cast below throws
    // ClassCastException otherwise.
    val dataSource: FavoritePlaylistsDataSource = ktorfitProvider.getKtorfit(renritecHost)
        .createFavoritePlaylistsDataSource(networkClient as RequestExecutor)
    return FavoritePlaylistsRepositoryImpl(dataSource)
}
