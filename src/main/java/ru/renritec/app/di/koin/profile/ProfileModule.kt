/*
 * Registers the Koin definitions for the profile screen. The app-wide Router is bound as
 * ProfileRouter, and each request for ProfileViewModel creates a new instance from dependencies
 * resolved at that time, including safe-mode collaborators.
 */
package ru.renritec.app.di.koin.profile

import org.koin.dsl.module
import ru.renritec.app.ui.Router
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.tv.feature.profile.analytics.ProfileEventTracker
import ru.renritec.tv.feature.profile.analytics.ProfileEventsHandler
import ru.renritec.tv.feature.profile.navigation.ProfileRouter
import ru.renritec.tv.feature.profile.presentation.ProfileViewModel

val profileModule = module {
    // Router must be a subtype of ProfileRouter for this to compile, and the single caches the
    // instance it returns.
    single<ProfileRouter> { get<Router>() }
    factory {
        // For safeModeAnalyticsTracker, get() takes its type from the constructor parameter, so a
        // definition for that type must be loaded or creation throws.
        ProfileViewModel(
            authorizationManager = get<AuthorizationManager>(),
            // Named as ProfileViewModel's constructor names them.
            profileEventsHandler = get<ProfileEventsHandler>(),
            profileEventTracker = get<ProfileEventTracker>(),
            router = get<ProfileRouter>(),
            appVersionProvider = get<AppVersionProvider>(),
            safeModeManager = get<SafeModeManager>(),
            safeModeAnalyticsTracker = get(),
            safeModeRouter = get<SafeModeRouter>(),
        )
    }
}
