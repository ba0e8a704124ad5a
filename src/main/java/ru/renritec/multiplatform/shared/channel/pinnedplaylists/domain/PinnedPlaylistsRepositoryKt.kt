/*
 * Builds a PinnedPlaylistsRepository by getting a Ktorfit instance for the configured host,
 * creating the data source from it and the network client, and wrapping that in the
 * implementation.
 */
package ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.PinnedPlaylistsRepositoryImpl
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.createPinnedPlaylistsDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

public fun PinnedPlaylistsRepository(networkClient: NetworkClient, renritecHostProvider: RenritecHostProvider): PinnedPlaylistsRepository {
    val renritecHost = renritecHostProvider.renritecHost
    // KtorfitProvider is fetched from Koin's default context, so Koin must be started with it
    // registered before this runs, or get throws.
    val ktorfit = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(renritecHost)
    // The cast needs the given NetworkClient to also be a RequestExecutor; otherwise it throws
    // ClassCastException.
    val dataSource = createPinnedPlaylistsDataSource(ktorfit, networkClient as RequestExecutor)
    return PinnedPlaylistsRepositoryImpl(dataSource)
}
