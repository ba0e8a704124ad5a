/*
 * Declares Koin singletons for the feedback form: the repository, validators for name, email and
 * message, and the send-form use case built from injected dependencies.
 */
package ru.renritec.feedbackform.common.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.renritec.feedbackform.common.data.repository.FeedbackFormRepositoryImpl
import ru.renritec.feedbackform.common.domain.repository.FeedbackFormRepository
import ru.renritec.feedbackform.common.domain.usecase.NotEmptyValidateMessageUseCaseImpl
import ru.renritec.feedbackform.common.domain.usecase.NotEmptyValidateNameUseCaseImpl
import ru.renritec.feedbackform.common.domain.usecase.SendFormUseCase
import ru.renritec.feedbackform.common.domain.usecase.SendFormUseCaseImpl
import ru.renritec.feedbackform.common.domain.usecase.ValidateEmailUseCase
import ru.renritec.feedbackform.common.domain.usecase.ValidateEmailUseCaseImpl
import ru.renritec.feedbackform.common.domain.usecase.ValidateMessageUseCase
import ru.renritec.feedbackform.common.domain.usecase.ValidateNameUseCase

internal val feedbackFormUseCaseModule = module {
    single<FeedbackFormRepository> {
        // get() must resolve a FeedbackFormApi, which this module does not declare, so another
        // loaded module has to provide it before the repository is first requested.
        FeedbackFormRepositoryImpl(get())
    }

    single<ValidateNameUseCase> {
        NotEmptyValidateNameUseCaseImpl()
    }

    single<ValidateEmailUseCase> {
        ValidateEmailUseCaseImpl()
    }

    single<ValidateMessageUseCase> {
        NotEmptyValidateMessageUseCaseImpl()
    }

    // Each get() is resolved by the type of the matching SendFormUseCaseImpl constructor
    // parameter, and the third also needs a definition qualified PLATFORM from another module.
    single<SendFormUseCase> {
        SendFormUseCaseImpl(
            get(),
            get(),
            get(named("PLATFORM"))
        )
    }
}
