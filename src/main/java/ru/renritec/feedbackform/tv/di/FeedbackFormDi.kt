/*
 * Declares the Koin module that builds ReportViewModel, resolving each of its eight constructor
 * arguments from the Koin container.
 */
package ru.renritec.feedbackform.tv.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.renritec.feedbackform.common.domain.usecase.SendFormUseCase
import ru.renritec.feedbackform.common.domain.usecase.ValidateEmailUseCase
import ru.renritec.feedbackform.common.domain.usecase.ValidateMessageUseCase
import ru.renritec.feedbackform.tv.analytics.ReportEventTracker
import ru.renritec.feedbackform.tv.analytics.ReportEventsHandler
import ru.renritec.feedbackform.tv.domain.ReportFormArgs
import ru.renritec.feedbackform.tv.presentation.viewmodel.ReportViewModel
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider

/**
 * FeedbackFormKoinApi loads this module into the global Koin instance when it is constructed.
 */
internal val feedbackFormModule = module {
    // A viewModel definition scopes each instance to the requesting ViewModelStoreOwner, so it
    // survives configuration changes.
    viewModel {
        // Arguments are passed by position and must follow ReportViewModel's constructor order;
        // ReportFormArgs must be registered in Koin when this runs, or get throws.
        ReportViewModel(
            get<ReportFormArgs>(),
            get<SendFormUseCase>(),
            get<ValidateEmailUseCase>(),
            get<ValidateMessageUseCase>(),
            get<IInstallUUIDProvider>(),
            get<AuthorizationManager>(),
            get<ReportEventsHandler>(),
            get<ReportEventTracker>()
        )
    }
}
