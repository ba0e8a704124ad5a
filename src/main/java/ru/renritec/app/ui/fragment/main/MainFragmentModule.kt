package ru.renritec.app.ui.fragment.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val mainFragmentModule: Module = module {
    // All six dependencies must be defined in Koin, or creating the view model fails at runtime.
    viewModel<MainFragmentViewModel> {
        MainFragmentViewModel(
            context = get(),
            router = get(),
            downloadManager = get(),
            configRepository = get(),
            notificationsManager = get(),
            performanceRecognizer = get(),
        )
    }
}
