/*
 * Registers a Koin module that builds the top-video repository and controller as singletons; the
 * controller gets the repository from this same module, plus an authorization manager and a
 * resources provider resolved from the container.
 */
package ru.renritec.multiplatform.shared.video.top

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.top.controller.TopController
import ru.renritec.multiplatform.shared.video.top.controller.TopControllerImpl
import ru.renritec.multiplatform.shared.video.top.repository.TopRepository
import ru.renritec.multiplatform.shared.video.top.repository.TopRepositoryImpl

val topModuleKmm = module {
    single<TopRepository> {
        // The client is resolved before the utils, but is the second constructor argument
        val networkClient = get<NetworkClient>()
        val networkClientUtils = get<RenritecHostProvider>()
        // Named arguments bind each value to its parameter, so the order written here need not
        // match the constructor's.
        TopRepositoryImpl(renritecHostProvider = networkClientUtils, networkClient = networkClient)
    }
    single<TopController> {
        TopControllerImpl(
            CoroutineScope(Dispatchers.Main + SupervisorJob()),
            get<AuthorizationManager>(),
            get<TopRepository>(),
            get<ResourcesProvider>(),
        )
    }
}
