package ru.renritec.dranevik.screen.phonebinding.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import ru.renritec.dranevik.screen.phonebinding.core.PhoneBindingViewModel

internal val screenPhoneBindingModule = module {
    // Router comes from caller parameters; the notification manager resolves from the globally
    // started Koin app, not this module's scope.
    viewModel { params ->
        PhoneBindingViewModel(
            router = params.get(),
            ruPassApi = get(),
            loginHelper = get(),
            resourcesProvider = get(),
            errorMessageResolver = get(),
            resultDispatcher = get(),
            notificationManager = GlobalContext.get().get(),
        )
    }
}
