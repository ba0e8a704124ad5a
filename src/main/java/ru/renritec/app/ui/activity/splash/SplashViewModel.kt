/*
 * Splash view model that feeds this app's dependencies into the shared core splash logic. It
 * builds its own StartupStatusManager on the application scope with a fixed current version code,
 * and it starts fetching the app configuration as soon as it is constructed.
 */
package ru.renritec.app.ui.activity.splash

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.appprefs.AppPrefs
import ru.renritec.rutubecore.manager.deeplink.DeferredDeeplinkManager
import ru.renritec.rutubecore.ui.activity.splash.CoreSplashViewModel
import ru.renritec.startup.StartupStatusManager

/**
 * Each instance creates a new StartupStatusManager instead of receiving one from Koin.
 */
class SplashViewModel(
    remoteConfig: RemoteConfig,
    applicationScope: CoroutineScope,
    appPrefs: AppPrefs,
    context: Context,
    deferredDeeplinkManager: DeferredDeeplinkManager,
    prefs: AppPrefs,
) : CoreSplashViewModel(
    remoteConfig = remoteConfig,
    startupStatusManager = StartupStatusManager(
        applicationScope = applicationScope,
        appPrefs = appPrefs,
        currentVersionCode = 103011005,
    ),
    context = context,
    deferredDeeplinkManager = deferredDeeplinkManager,
    prefs = prefs,
) {
    init {
        // Runs during construction, after the base class has finished initialising, so the fetch
        // starts when Koin first creates this view model.
        fetchAppConfiguration()
    }
}
