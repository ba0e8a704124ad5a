package ru.renritec.app.ui.fragment.main

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import headerconfig.HeaderConfigProvider
import streamlogging.StreamLogger
import unnamed.MenuDialogController

val mainFragmentModule: Module = module {
    // All six dependencies must be defined in Koin, or creating the view model fails at runtime.
    viewModel<MainFragmentViewModel> {
        MainFragmentViewModel(
            appContext = get(),
            featureProvider = get(),
            renritecVideoDownloadManager = get(),
            vpnAccessManager = get(),
            notificationsManager = get(),
            devicePerformanceRecognizer = get(),
        )
    }
    // The main screen's menu dialog (CoreMainFragment's create menu) and the tabs' header configuration
    // its nav controller resolves.
    single { MenuDialogController() }
    single { HeaderConfigProvider() }
    // The stream logger the main screen logs stream creation through.
    single { StreamLogger() }
}
