/*
 * Registers the likes feature's controller, repository, store and preloader repository as Koin
 * singletons, each built once per container on first request. The controller resolves the store,
 * which in turn resolves the repository, so that chain shares one repository instance.
 */
package ru.renritec.multiplatform.shared.video.likes.koin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.video.likes.api.LikesRepository
import ru.renritec.multiplatform.shared.video.likes.controller.LikesController
import ru.renritec.multiplatform.shared.video.likes.controller.LikesControllerImpl
import ru.renritec.multiplatform.shared.video.likes.repository.LikesPreloaderRepository
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore
import ru.renritec.multiplatform.shared.video.likes.store.LikesStoreInternal

public val likesModule: Module = module {
    single<LikesController> {
        LikesControllerImpl(
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob()),
            likesStore = get(),
            resourcesProvider = get(),
            reactionEventLogger = get(),
            authorizationManager = get()
        )
    }

    single<LikesRepository> {
        LikesRepository(
            networkClient = get(),
            hostProvider = get(),
        )
    }

    single<LikesStore> {
        // The store gets the LikesRepository singleton bound above and no platform state mapper.
        LikesStoreInternal(likesRepository = get(), platformStateMapper = null)
    }

    // This binding is separate from LikesRepository, so resolving one never builds the other.
    single<LikesPreloaderRepository> {
        LikesPreloaderRepository(
            networkClient = get(),
            renritecHostProvider = get()
        )
    }
}
