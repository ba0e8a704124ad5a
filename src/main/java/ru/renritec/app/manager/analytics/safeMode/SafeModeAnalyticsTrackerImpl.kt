/*
 * Reports safe-mode analytics over two channels: analyticsManager gets typed
 * SafeModeNewAnalyticsEvent objects, and analyticsProvider gets a TvAnalyticsEventsEnum event plus
 * a key-to-value map. The exit outcome methods always report to both channels. Toggling always
 * reports to analyticsManager but reaches analyticsProvider only for some sources. A banner show
 * goes only to analyticsManager, and a banner click only to analyticsProvider. The class keeps no
 * state of its own beyond the three injected dependencies, so the methods can be called in any
 * order.
 */
package ru.renritec.app.manager.analytics.safeMode

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.AnalyticsProvider
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreenHolder
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker

/**
 * Callers get the interface type, so they never depend on SafeModeAnalyticsTrackerImpl directly.
 */
fun SafeModeAnalyticsTracker(
    analyticsManager: AnalyticsManager,
    analyticsProvider: AnalyticsProvider,
    analyticsScreenHolder: AnalyticsScreenHolder,
): SafeModeAnalyticsTracker = SafeModeAnalyticsTrackerImpl(analyticsManager, analyticsProvider, analyticsScreenHolder)

/**
 * Инкапсулирует отправку аналитики специально для [SafeModeManager]
 */
class SafeModeAnalyticsTrackerImpl(
    private val analyticsManager: AnalyticsManager,
    private val analyticsProvider: AnalyticsProvider,
    private val analyticsScreenHolder: AnalyticsScreenHolder,
) : SafeModeAnalyticsTracker {

    companion object {
        /**
         * Screen type sent to analyticsProvider when safe mode is toggled from the profile or QR
         * auth screens.
         */
        const val SCREEN_TYPE = "profile"
        /**
         * Screen type sent with both exit outcomes, success and failure.
         */
        const val SAFE_MODE_SCREEN_TYPE = "safety_mode"
    }

    override fun onShowEnableSafeModeBanner() {
        analyticsManager.trackEvent(SafeModeNewAnalyticsEvent.ShowEnableSafeModeBanner)
    }

    override fun onSafeModeExitSuccess() {
        analyticsManager.trackEvent(SafeModeNewAnalyticsEvent.SafeModeExitSuccess)
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SAFE_MODE,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.TURN_OFF_SUCCESS,
                AnalyticsKeys.SCREEN_TYPE to SAFE_MODE_SCREEN_TYPE,
            )
        )
    }

    override fun onSafeModeExitFailed() {
        analyticsManager.trackEvent(SafeModeNewAnalyticsEvent.SafeModeExitFailed)
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.SAFE_MODE,
            mapOf(
                AnalyticsKeys.ACTION to AnalyticsActions.TURN_OFF_FAILURE,
                AnalyticsKeys.SCREEN_TYPE to SAFE_MODE_SCREEN_TYPE,
            )
        )
    }

    /**
     * Информация о том как включаем или выключаем safe mode
     */
    override fun onSafeModeEnabled(isEnabled: Boolean, source: SafeModeAnalyticsTracker.SafeModeClickSource) {
        // The screen name is read at call time, so the event records whichever screen is current
        // when the toggle happens.
        analyticsManager.trackEvent(
            SafeModeNewAnalyticsEvent.SafeModeEnabled(isEnabled, analyticsScreenHolder.getCurrentScreenName())
        )
        // For example, PROFILE_SCREEN with isEnabled = true sends action "on" and screen type
        // "profile". Any other source sends nothing here, but the analyticsManager event above has
        // already been sent.
        when (source) {
            SafeModeAnalyticsTracker.SafeModeClickSource.PROFILE_SCREEN,
            SafeModeAnalyticsTracker.SafeModeClickSource.QR_AUTH_SCREEN,
            -> {
                analyticsProvider.sendEvent(
                    TvAnalyticsEventsEnum.SAFE_MODE,
                    mapOf(
                        AnalyticsKeys.ACTION to if (isEnabled) "on" else "off",
                        AnalyticsKeys.SCREEN_TYPE to SCREEN_TYPE
                    )
                )
            }
            else
            -> {
                /* nothing */
            }
        }
    }

    /**
     * `Нажатие на баннер-заглушку (включенный детский профиль - но без safe mode)`
     *
     * `Нажатие на баннер на заглушке детского раздела`
     *
     * categoryTv - banner_main
     * lablTv – main или kids нужно значение
     *
     */
    override fun onSafeModeBannerClick(source: SafeModeAnalyticsTracker.SafeModeClickSource) {
        // MAIN_SHOWCASE maps to "main" and KIDS_SHOWCASE to "kids". Any other source returns
        // early, so no event is sent at all.
        val screenType = when (source) {
            SafeModeAnalyticsTracker.SafeModeClickSource.MAIN_SHOWCASE -> "main"
            SafeModeAnalyticsTracker.SafeModeClickSource.KIDS_SHOWCASE -> "kids"
            else -> return
        }
        analyticsProvider.sendEvent(
            TvAnalyticsEventsEnum.BANNER_MAIN,
            mapOf<AnalyticsKeys, Any?>(
                AnalyticsKeys.ACTION to AnalyticsActions.CLICK_MAIN_BANNER,
                AnalyticsKeys.SCREEN_TYPE to screenType
            )
        )
    }
}
