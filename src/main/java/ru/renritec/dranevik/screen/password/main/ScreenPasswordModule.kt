package ru.renritec.dranevik.screen.password.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.dsl.module

import ru.renritec.dranevik.screen.password.core.PasswordScreenViewModel

val screenPasswordModule = module {
    // The two params.get() calls take login and router from PasswordScreenRoute, in that order;
    // the rest come from Koin.
    viewModel { params ->
        PasswordScreenViewModel(
            params.get(),
            params.get(),
            get(),
            get(),
            // resolved from the global Koin context, not the definition scope
            GlobalContext.get().get(),
            get(),
            get(),
            get(),
            get(),
            GlobalContext.get().get(),
            2
        )
    }
}
