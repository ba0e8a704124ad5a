/*
 * Declares analytics events for the safe mode banner, toggling and exit outcomes, plus an enum
 * naming the screen a click came from, with an UNKNOWN value.
 */
package ru.renritec.multiplatform.shared.safemodemanager.analytics

interface SafeModeAnalyticsTracker {
    fun onShowEnableSafeModeBanner()

    fun onSafeModeBannerClick(source: SafeModeClickSource)

    fun onSafeModeEnabled(isEnabled: Boolean, source: SafeModeClickSource)

    fun onSafeModeExitSuccess()

    fun onSafeModeExitFailed()

    enum class SafeModeClickSource {
        MAIN_SHOWCASE,
        KIDS_SHOWCASE,
        PROFILE_SCREEN,
        QR_AUTH_SCREEN,
        UNKNOWN,
    }
}
