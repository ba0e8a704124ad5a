/*
 * Registers a Koin module that builds PasswordCreatorViewModelTv from four values the caller
 * supplies at lookup, and fills in the other dependencies from the container. Most come from the
 * global graph through get(). The screen logger and notification manager come from the scope with
 * id "RuPassFragment".
 */
package ru.renritec.dranevik.screen.password.creator.tv

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

import ru.renritec.dranevik.common.login.AvailableLogins
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreationMode
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorDestinationRouter
import ru.renritec.dranevik.screen.password.creator.api.PasswordCreatorScreenLogger

val screenPasswordCreatorModule = module {
    // The destructured parameters are matched by position, so callers must pass the login, the
    // nullable logins, the mode and the router in this order. A wrong order or type fails when the
    // view model is created. Both scope lookups use the same id, so they share one scope and open
    // it if it does not exist yet.
    viewModel { (
                     currentLogin: String,
                     availableLogins: AvailableLogins?,
                     creationMode: PasswordCreationMode,
                     passwordCreatorDestinationRouter: PasswordCreatorDestinationRouter
                 ) ->
        PasswordCreatorViewModelTv(
            login = currentLogin,
            availableLogins = availableLogins,
            creationMode = creationMode,
            router = passwordCreatorDestinationRouter,
            ruPassApi = get(),
            loginHelper = get(),
            // Logger and notification manager live in the auth fragment scope
            screenLogger = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<PasswordCreatorScreenLogger>(),
            tokenRepository = get(),
            resourcesProvider = get(),
            errorMessageResolver = get(),
            authScreenResultDispatcher = get(),
            authNotificationManager = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<AuthNotificationManager>(),
        )
    }
}
