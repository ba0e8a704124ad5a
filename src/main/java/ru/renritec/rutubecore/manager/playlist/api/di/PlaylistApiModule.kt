/*
 * Registers Koin bindings for playlist networking. Each resolution of PlaylistApi builds a new
 * instance from the Ktorfit instance for the current Renritec host, while PlayerPlaylistRepository
 * is created only once.
 */
package ru.renritec.rutubecore.manager.playlist.api.di

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.manager.playlist.api.PlaylistApi
import ru.renritec.rutubecore.manager.playlist.api.createPlaylistApi

val playlistApiModule: Module = module {
    factory<PlaylistApi> {
        // The bound NetworkClient must also implement RequestExecutor, because it is cast to one
        // below to run the generated requests. Otherwise resolution fails with ClassCastException.
        val client = get<NetworkClient>()
        val renritecHost = get<RenritecHostProvider>().renritecHost
        // KtorfitProvider is resolved from the global Koin root scope
        KoinPlatformTools.defaultContext().get().get<KtorfitProvider>()
            .getKtorfit(renritecHost)
            .createPlaylistApi(client as RequestExecutor)
    }
    single {
        PlayerPlaylistRepository(get())
    }
}
