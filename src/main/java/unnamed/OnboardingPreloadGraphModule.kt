package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.onboarding.main.ui.preload.OnboardingResourcesPreloader
import ru.renritec.onboarding.main.ui.preload.OnboardingResourcesPreloaderImpl

/** What the mobile main screen's presenter resolves for the onboarding (onboardingModule's other classes have no file). */
val onboardingPreloadGraphModule = module {
    // The onboarding images' preloader, a new one each time as onboardingModule's factoryOf builds it (under its interface, which MainPresenter injects).
    factory<OnboardingResourcesPreloader> { OnboardingResourcesPreloaderImpl(androidContext(), get()) }
}
