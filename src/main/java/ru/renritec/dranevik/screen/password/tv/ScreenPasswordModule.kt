/*
 * Registers a Koin factory that builds a new PasswordScreenViewModelTv on every request. It
 * combines values passed by the caller with dependencies resolved from the Koin graph.
 */
package ru.renritec.dranevik.screen.password.tv

import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.password.PasswordScreenViewModelTv
import ru.renritec.dranevik.screen.password.api.PasswordDestinationRouter
import ru.renritec.dranevik.screen.password.api.PasswordScreenLogger
import ru.renritec.dranevik.token.TokenRepository

/**
 * Two dependencies come from the "RuPassFragment" scope. getOrCreateScope returns the open scope
 * with that id, or creates one if none exists, so both lookups resolve from that same scope rather
 * than the module's root.
 */
val screenPasswordModule = module {
    // login, isOtpSupported, router and isContinuous must be supplied as parameters when the view
    // model is requested. The remaining constructor arguments are pulled from the container.
    factory { params ->
        PasswordScreenViewModelTv(
            login = params.get<String>(),
            isOtpSupported = params.get<Boolean>(),
            router = params.get<PasswordDestinationRouter>(),
            ruPassApi = get<RuPassApi>(),
            loginHelper = get<LoginHelper>(),
            // Logger and notification manager live in the auth fragment scope
            screenLogger = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<PasswordScreenLogger>(),
            resourcesProvider = get<ResourcesProvider>(),
            errorMessageResolver = get<ErrorMessageResolver>(),
            tokenRepository = get<TokenRepository>(),
            authScreenResultDispatcher = get<AuthScreenResultDispatcher>(),
            authNotificationManager = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<AuthNotificationManager>(),
            isContinuous = params.get<Boolean>(),
        )
    }
}
