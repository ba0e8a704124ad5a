/*
 * Koin module giving a new TvSignUpViewModel on each request. The caller passes the login String
 * and the SignUpDestinationRouter as parameters. The API, login helper, resource provider, error
 * resolver and result dispatcher come from ordinary definitions. The logger and notification
 * manager come from the scope with id "RuPassFragment", which getOrCreateScope reuses if it exists
 * or opens otherwise.
 */
@file:JvmName("ScreenSignUpModuleKt")

package ru.renritec.dranevik.screen.signup.tv

import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.screen.signup.api.SignUpDestinationRouter
import ru.renritec.dranevik.screen.signup.api.SignUpScreenLogger

internal val screenSignUpModule = module {
    // Both parameters must be supplied, or resolution of the view model fails.
    factory<TvSignUpViewModel> { parametersHolder ->
        val login = parametersHolder.get<String>()
        val router = parametersHolder.get<SignUpDestinationRouter>()
        // Profile dialog texts are always on for this screen.
        TvSignUpViewModel(
            login = login,
            useProfileDialogTexts = true,
            router = router,
            ruPassApi = get<RuPassApi>(),
            screenLogger = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<SignUpScreenLogger>(),
            loginHelper = get<LoginHelper>(),
            resourcesProvider = get<ResourcesProvider>(),
            errorMessageResolver = get<ErrorMessageResolver>(),
            authScreenResultDispatcher = get<AuthScreenResultDispatcher>(),
            authNotificationManager = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<AuthNotificationManager>(),
        )
    }
}
