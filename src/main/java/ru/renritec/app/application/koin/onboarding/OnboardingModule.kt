/*
 * Registers the onboarding classes with Koin, resolving each constructor's arguments from the
 * container, so the onboarding view model can be injected.
 */
package ru.renritec.app.application.koin.onboarding

import onboardingcontext.OnboardingContext
import onboardingcontextwrapper.OnboardingContextWrapper
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.renritec.onboarding.main.ui.OnboardingViewModel
import ru.renritec.onboarding.main.ui.preload.OnboardingResourcesPreloaderImpl

val onboardingModule = module {
    // factoryOf builds a new instance on every injection; none of these three is shared.
    factoryOf(::OnboardingResourcesPreloaderImpl)
    factoryOf(::OnboardingContext)
    factoryOf(::OnboardingContextWrapper)
    viewModelOf(::OnboardingViewModel)
}
