package ru.renritec.dranevik.screen.signup.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import ru.renritec.dranevik.screen.signup.core.SignUpViewModel

internal val screenSignUpModule = module {
    // Caller parameters supply login and router. Screen logger and notification manager come from the
    // globally started Koin app. useProfileDialogTexts is always true here.
    viewModel { params ->
        SignUpViewModel(
            useProfileDialogTexts = true,
            login = params.get(),
            router = params.get(),
            ruPassApi = get(),
            screenLogger = GlobalContext.get().get(),
            loginHelper = get(),
            resourcesProvider = get(),
            errorMessageResolver = get(),
            authNotificationManager = GlobalContext.get().get(),
        )
    }
}
