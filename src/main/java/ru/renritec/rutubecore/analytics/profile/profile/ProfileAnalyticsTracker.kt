/*
 * Sends profile-screen analytics through the IAnalyticsManager given at construction, one
 * ProfileAnalyticsEvent per call. Each method fixes the event name and its parameters: clicks add
 * an action of click, the web screen adds its url, and autoplay adds the setting as toAeValue
 * converts it. The tracker keeps no state of its own, so its methods can be called in any order.
 */
package ru.renritec.rutubecore.analytics.profile.profile

import ru.renritec.analytics.old.core.toAeValue
import ru.renritec.analytics.old.core.manager.IAnalyticsManager

class ProfileAnalyticsTracker(private val oldAnalyticsManager: IAnalyticsManager) {

    fun logProfileShare() {
        // The spread operator passes the array's pairs as separate vararg entries of the event.
        oldAnalyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name = "profile_share",
                additionalParams = *arrayOf("action" to "click"),
            )
        )
    }

    /**
     * The auto parameter carries enabled in the form toAeValue gives it.
     */
    fun logAutoplay(enabled: Boolean) {
        oldAnalyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name = "play_auto",
                additionalParams = *arrayOf(
                    "video_id" to "",
                    "auto" to enabled.toAeValue(),
                ),
            )
        )
    }

    fun onChannelSettingsClick() {
        oldAnalyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name = "channel_settings",
                additionalParams = *arrayOf("action" to "click"),
            )
        )
    }

    /**
     * Logout sends only the event name, with no action or other parameters.
     */
    fun onProfileLogout() {
        oldAnalyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name = "settings_logout",
            )
        )
    }

    /**
     * The url is sent unchanged as the url parameter.
     */
    fun onShowWebView(url: String) {
        oldAnalyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name = "screen_web",
                additionalParams = *arrayOf("url" to url),
            ))
    }

    /**
     * The profile screen opened (the profile view model sends it once it is made); named as the web
     * screen's event.
     */
    fun trackScreenOpened() {
        oldAnalyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name = "screen_profile",
            )
        )
    }

    /** The about-app row of the profile settings clicked; named as the logout row's event. */
    fun trackAboutAppClick() {
        oldAnalyticsManager.sendEvent(
            ProfileAnalyticsEvent(
                name = "settings_about",
                additionalParams = *arrayOf("action" to "click"),
            )
        )
    }
}
