/*
 * Koin module for the change-email screen; constructor parameters of each registered class are
 * resolved from the Koin graph.
 */
package ru.renritec.profile.changeemail.di

import changeemail.ChangeEmailAnalyticsHelper
import changeemail.ChangeEmailTracking
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.profile.changeemail.ChangeEmailViewModel

val changeEmailModule: Module = module {
    // A single analytics helper is shared, while each request for tracking gets a new instance.
    singleOf(::ChangeEmailAnalyticsHelper)

    factoryOf(::ChangeEmailTracking)

    viewModelOf(::ChangeEmailViewModel)
}
