package ru.renritec.dranevik.screen.signup.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import ru.renritec.dranevik.screen.signup.core.SignUpViewModel

internal val screenSignUpModule = module {
    // Caller parameters supply phone and router. Navigator and notification manager come from the
    // globally started Koin app. init is always true here.
    viewModel { params ->
        SignUpViewModel(
            init = true,
            phone = params.get(),
            router = params.get(),
            ruPassApi = get(),
            ruPassNavigator = GlobalContext.get().get(),
            loginHelper = get(),
            errorHandler = get(),
            errorMessageResolver = get(),
            resultDispatcher = get(),
            notificationManager = GlobalContext.get().get(),
        )
    }
}
