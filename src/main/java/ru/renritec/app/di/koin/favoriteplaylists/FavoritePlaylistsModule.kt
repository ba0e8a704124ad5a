/*
 * Registers the favorite-playlists repository as a singleton built from the network client and
 * host provider.
 */
package ru.renritec.app.di.koin.favoriteplaylists

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.favoriteplaylists.domain.FavoritePlaylistsRepository
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val favoritePlaylistsModule: Module = module {
    // The explicit type argument registers it under FavoritePlaylistsRepository, so every
    // injection gets one instance.
    single<FavoritePlaylistsRepository> {
        FavoritePlaylistsRepository(
            get<NetworkClient>(),
            get<RenritecHostProvider>()
        )
    }
}
