/*
 * Registers a Koin module that builds SignInViewModel from four runtime parameters plus injected
 * dependencies. Parameters are destructured by position, so callers must pass them in the order
 * nickname, phone flag, fallback flag, router.
 */
package ru.renritec.dranevik.screen.auth.tv

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

import ru.renritec.dranevik.screen.auth.api.AuthDestinationRouter

/**
 * Every get() here resolves from the global Koin definitions, except the logger and notification
 * manager, which come from a named scope.
 */
val screenAuthModule = module {
    // Parameter names differ from the arguments they feed: loginPhone becomes shouldAutologin and
    // callMeFallbackAuth becomes isContinuous. getOrCreateScope reuses an existing scope with that
    // id, so both scoped lookups share one instance.
    viewModel { (loginNickname: String, loginPhone: Boolean, callMeFallbackAuth: Boolean, router: AuthDestinationRouter) ->
        SignInViewModel(
            login = loginNickname,
            shouldAutologin = loginPhone,
            ruPassApi = get(),
            loginHelper = get(),
            resourcesProvider = get(),
            errorMessageResolver = get(),
            router = router,
            authScreenResultDispatcher = get(),
            // Логгер и менеджер уведомлений берутся из скоупа фрагмента авторизации
            screenLogger = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get<AuthScreenLogger>(),
            isContinuous = callMeFallbackAuth,
            authNotificationManager = KoinJavaComponent.getKoin()
                .getOrCreateScope("RuPassFragment", named("RuPassFragment"))
                .get(),
            popupNotificationManager = get(),
        )
    }
}
