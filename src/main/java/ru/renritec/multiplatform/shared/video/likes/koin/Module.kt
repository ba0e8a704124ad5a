/*
 * Koin module that registers one shared LikesController, built from the store, resources, reaction
 * event logger and authorization manager that Koin resolves.
 */
package ru.renritec.multiplatform.shared.video.likes.koin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.likes.analytics.ReactionEventLogger
import ru.renritec.multiplatform.shared.video.likes.controller.LikesController
import ru.renritec.multiplatform.shared.video.likes.controller.LikesControllerImpl
import ru.renritec.multiplatform.shared.video.likes.store.LikesStore

val likesModuleKmm = module {
    single<LikesController> {
        // The controller gets its own scope on the main dispatcher, and SupervisorJob keeps one
        // failing child coroutine from cancelling the others.
        LikesControllerImpl(
            CoroutineScope(Dispatchers.Main + SupervisorJob()),
            get<LikesStore>(),
            get<ResourcesProvider>(),
            get<ReactionEventLogger>(),
            get<AuthorizationManager>()
        )
    }
}
