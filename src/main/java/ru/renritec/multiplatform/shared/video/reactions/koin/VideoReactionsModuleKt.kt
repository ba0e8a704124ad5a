/*
 * Koin module for the reactions feature: it pulls in the platform module that supplies the use
 * case and registers the change manager, repository and store as singletons bound to their
 * interfaces.
 */
package ru.renritec.multiplatform.shared.video.reactions.koin

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.reactions.api.VideoReactionsRepository
import ru.renritec.multiplatform.shared.video.reactions.store.ChangeReactionsManager
import ru.renritec.multiplatform.shared.video.reactions.store.ChangeReactionsManagerImpl
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStore
import ru.renritec.multiplatform.shared.video.reactions.store.VideoReactionsStoreInternal

val videoReactionsModule: Module = module {
    includes(getPlatformSpecificModule())
    singleOf(::ChangeReactionsManagerImpl) {
        bind<ChangeReactionsManager>()
    }
    // The factory function's parameters, NetworkClient, RenritecHostProvider and
    // AuthorizationManager, are resolved from the graph.
    singleOf(::VideoReactionsRepository)
    singleOf(::VideoReactionsStoreInternal) {
        bind<VideoReactionsStore>()
    }
}
