/*
 * Supplies ExitViewModel through Koin, taking all eight of its dependencies from other modules,
 * including two analytics trackers and the host provider.
 */
package ru.renritec.app.di.koin.exit

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.exit.ExitViewModel
import ru.renritec.app.ui.fragment.exit.analytics.ExitAnalyticsEventTracker
import ru.renritec.app.ui.fragment.exit.analytics.ExitEventTracker
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubeapi.network.endpoint.Endpoint
import ru.renritec.rutubecore.config.AppConfig

/**
 * DI для экрана выхода
 *
 */
val exitModule: Module = module {
    // factory builds a new ExitViewModel on every request, and creation fails if any of these
    // dependencies has no definition.
    factory {
        // Arguments are positional, so their order must match the constructor's parameter order.
        ExitViewModel(
            get<Router>(),
            get<AppConfig>(),
            get<Endpoint>(),
            get<NetworkClient>(),
            get<AuthorizationManager>(),
            get<ExitAnalyticsEventTracker>(),
            get<ExitEventTracker>(),
            get<RenritecHostProvider>()
        )
    }
}
