/*
 * Koin bindings for video reactions. There is one repository over the network client and host, and
 * one tooltip storage over settings. One store joins them with the authorization manager, and each
 * single is built lazily on first request.
 */
package ru.renritec.app.di.koin.reactions

import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.reactions.api.VideoReactionsRepository
import ru.renritec.multiplatform.shared.video.reactions.datasourse.LikeTooltipStorage
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val videoReactionsModule = module {
    single<VideoReactionsRepository> {
        VideoReactionsRepository(
            this@single.get<NetworkClient>(),
            this@single.get<RenritecHostProvider>(),
        )
    }

    single {
        LikeTooltipStorage(this@single.get<SettingsProvider>())
    }

    // As a single, every consumer in the container shares this one store.
    single {
        VideoReactionsStore(
            this@single.get<VideoReactionsRepository>(),
            this@single.get<ru.renritec.rutubecore.manager.auth.AuthorizationManager>() as AuthorizationManager,
            this@single.get<LikeTooltipStorage>(),
        )
    }
}
