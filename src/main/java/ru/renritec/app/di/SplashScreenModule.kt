/*
 * Dagger module that supplies the splash screen's SplashViewModel through the shared getViewModel
 * helper rather than building it directly.
 */
package ru.renritec.app.di

import dagger.Module
import javax.inject.Provider
import ru.renritec.app.ui.activity.splash.SplashActivity
import ru.renritec.app.ui.activity.splash.SplashViewModel
import ru.renritec.core.viewmodel.DefaultViewModelProviderFactory
import ru.renritec.core.viewmodel.getViewModel

@Module
class SplashScreenModule {

    internal fun provideSplashViewModel(
        activity: SplashActivity,
        viewModelProvider: Provider<SplashViewModel>
    ): SplashViewModel {
        // The injected Provider is wrapped in a DefaultViewModelProviderFactory, which
        // getViewModel uses with the activity to supply the SplashViewModel.
        return getViewModel(activity, SplashViewModel::class.java, DefaultViewModelProviderFactory(viewModelProvider))
    }
}
