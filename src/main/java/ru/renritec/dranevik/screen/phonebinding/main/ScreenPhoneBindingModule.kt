package ru.renritec.dranevik.screen.phonebinding.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import ru.renritec.dranevik.screen.phonebinding.core.PhoneBindingViewModel

internal val screenPhoneBindingModule = module {
    // Router comes from caller parameters; result handler and notification manager resolve from
    // the globally started Koin app, not this module's scope.
    viewModel { params ->
        PhoneBindingViewModel(
            router = params.get(),
            ruPassApi = get(),
            ruPassResultHandler = GlobalContext.get().get(),
            loginHelper = get(),
            errorHandler = get(),
            errorMessageResolver = get(),
            resultDispatcher = get(),
            notificationManager = GlobalContext.get().get(),
        )
    }
}
