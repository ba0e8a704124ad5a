/*
 * The app's splash screen. It plugs this app's view model, taken from Koin, and the activity class
 * to move on to into the shared core splash activity.
 */
package ru.renritec.app.ui.activity.splash

import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.renritec.app.MainActivity
import ru.renritec.rutubecore.ui.activity.splash.CoreSplashActivity

class SplashActivity : CoreSplashActivity<MainActivity>() {
    /**
     * The viewModel() delegate is lazy, so Koin builds the view model on first access.
     */
    override val viewModel: SplashViewModel by viewModel()

    override val mainActivityClass: Class<MainActivity> = MainActivity::class.java
}
