/*
 * Builds a Koin module for the TV communication popup, with a view model factory that resolves
 * four constructor arguments by type and single shared instances of the popup repository, manager
 * and analytics tracker. Only the repository takes values that are not resolved from the
 * container: the caller's version string and the fixed platform string "tv".
 */
package ru.renritec.communicationpopup.tv.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.communicationpopup.base.data.UserCommunicationPopupRepository
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.tv.analytics.UserCommunicationAnalyticsTracker
import ru.renritec.communicationpopup.tv.presentation.UserCommunicationViewModel

/**
 * The version argument is captured here and passed to the repository constructor only.
 */
fun userCommunicationModule(version: String): Module = module {

    viewModel {
        UserCommunicationViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
    single {
        // Arguments: version, platform, install UUID provider, host provider,
        // network client, authorization manager, pangolin path provider
        UserCommunicationPopupRepository(
            version,
            "tv",
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    single {
        UserCommunicationManager(
            get()
        )
    }
    single {
        UserCommunicationAnalyticsTracker(
            get()
        )
    }
}
