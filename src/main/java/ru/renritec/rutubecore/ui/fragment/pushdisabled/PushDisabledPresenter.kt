/*
 * Forwards the sheet's user actions to a push analytics logger and an app settings router. Both
 * are resolved lazily from Koin on first use.
 */
package ru.renritec.rutubecore.ui.fragment.pushdisabled

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.renritec.common.navigation.routers.AppSettingsRouter
import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger

@InjectViewState
internal class PushDisabledPresenter : MvpPresenter<PushDisabledView>(), KoinComponent {

    /**
     * Lazy injection: the first access fails if Koin has no binding for this type.
     */
    private val pushAnalyticsLogger: PushAnalyticsLogger by inject()
    val appSettingsRouter: AppSettingsRouter by inject()

    fun sendPushDisabledBottomSheetDialogFragmentAnalitics(key: String) {
        pushAnalyticsLogger.onShowedSystemAlertPushDisabled(key)
    }

    fun openAppSettingsScreen() {
        // Logs the fixed key "session" before routing, so every settings navigation records this
        // event.
        pushAnalyticsLogger.onOpenAppSettingsScreen("session")
        appSettingsRouter.toAppSettings()
    }
}
