package ru.renritec.dranevik.screen.password.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

import ru.renritec.dranevik.screen.password.core.PasswordScreenViewModel

val screenPasswordModule = module {
    // The two params.get() calls take login and router from PasswordScreenRoute, in that order;
    // the rest come from Koin. isOtpSupported keeps its default.
    viewModel { params ->
        PasswordScreenViewModel(
            login = params.get(),
            router = params.get(),
            ruPassApi = get(),
            loginHelper = get(),
            // resolved from the global Koin context, not the definition scope
            screenLogger = GlobalContext.get().get(),
            resourcesProvider = get(),
            errorMessageResolver = get(),
            tokenRepository = get(),
            authScreenResultDispatcher = get(),
            authNotificationManager = GlobalContext.get().get(),
        )
    }
}
