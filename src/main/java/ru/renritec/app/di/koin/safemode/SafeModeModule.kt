/*
 * Registers the Koin definitions for safe mode. Router is exposed as SafeModeRouter. Each
 * SafeModeExitViewModel is built on request from a caller-supplied flag plus shared services. The
 * app's analytics-backed implementation is bound as the one SafeModeAnalyticsTracker instance.
 */
package ru.renritec.app.di.koin.safemode

import org.koin.dsl.module
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.ui.Router
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitViewModel

val safeModeModule = module {
    // This relies on Router being a subtype of SafeModeRouter, and the first resolved instance is
    // reused afterwards.
    single<SafeModeRouter> { get<Router>() }
    // Callers must pass the need-logout Boolean as a parameter, or resolution throws.
    factory { params ->
        SafeModeExitViewModel(
            isNeedLogout = params.get<Boolean>(),
            safeModeManager = get<SafeModeManager>(),
            safeModeRouter = get<SafeModeRouter>(),
            authorizationManager = get<ru.renritec.rutubecore.manager.auth.AuthorizationManager>(),
            safeModeAnalyticsTracker = get<SafeModeAnalyticsTracker>(),
        )
    }

    // It is declared after the factory that needs it, which is fine because Koin resolves
    // definitions only when requested, so their order inside the module does not matter.
    single<SafeModeAnalyticsTracker> {
        // This class shares its simple name with the imported SafeModeAnalyticsTracker, so it is
        // fully qualified, and it must be a subtype of that imported type.
        ru.renritec.app.manager.analytics.safeMode.SafeModeAnalyticsTracker(
            analyticsManager = get<AnalyticsManager>(),
            analyticsProvider = get<AnalyticsProvider>(),
            analyticsScreenHolder = get<AnalyticsScreenHolder>(),
        )
    }
}
