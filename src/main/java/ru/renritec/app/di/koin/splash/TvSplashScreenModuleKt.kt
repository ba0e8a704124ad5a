/*
 * Koin module that registers SplashViewModel, with Koin resolving its constructor dependencies
 * through viewModelOf.
 */
package ru.renritec.app.di.koin.splash

import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module
import ru.renritec.app.ui.activity.splash.SplashViewModel

val tvSplashScreenModule = module {
    //region Splash control
    viewModelOf(::SplashViewModel)
    //endregion
}
