/*
 * Reports a failed token refresh to analytics and crash breadcrumbs, then starts logout in the
 * manager's scope and publishes a logout event.
 */
package unnamed

import kotlinx.coroutines.launch
import ru.renritec.rutubecore.manager.auth.RuPassAuthorizationManager

suspend fun logoutRefreshFailureSuspend(authorizationManager: RuPassAuthorizationManager) {
    val userId = authorizationManager.currentUser?.id
    // Throws ClassCastException unless analytics is DefaultAuthAnalytics; a signed-out user is
    // tracked with an empty user ID.
    val analytics = authorizationManager.analytics as DefaultAuthAnalytics
    analytics.eventLogger.logEvent("logout_refresh_token_failed", "platform" to "tv")
    (analytics.eventTracker as DefaultEventTracker).track(
        EventLevel.ERROR,
        mapOf(
            AnalyticsParam.ACTION to "auth_error",
            AnalyticsParam.USER_ID to (userId?.toString() ?: ""),
            AnalyticsParam.ERROR_NAME to "refresh_fail"
        )
    )
    CrashReporter.instance.addBreadcrumb("CoreRuPassAuthorizationManager draneVik.observeOnLogoutEvent()")
    // Not awaited: the event below is published without waiting for logout to finish.
    authorizationManager.scope.launch { authorizationManager.logout(false, null) }
    authorizationManager.logoutEvents.publish(Unit)
}
