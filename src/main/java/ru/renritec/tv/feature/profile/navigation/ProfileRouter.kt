/*
 * Navigation operations the profile view model calls to leave or return to the profile screen.
 */
package ru.renritec.tv.feature.profile.navigation

interface ProfileRouter {
    /**
     * Only the callback lacks a default, so callers may pass it by name alone.
     */
    fun startLogin(
        isFullscreen: Boolean = false,
        sourceTitle: String? = null,
        sourceAnalyticsName: String? = null,
        isFromBuySubscription:Boolean = false,
        successAuthCallback: (authUserId: Boolean, sourceAnalyticsName: String?) -> Unit,
    )

    fun openTerms(startDestination: String, isFromSubscription: Boolean = false)

    fun toEnsureLogoutAlert()

    fun toProfile()

    fun closeTopFragment()
    fun toPaidSubscriptions()
}
