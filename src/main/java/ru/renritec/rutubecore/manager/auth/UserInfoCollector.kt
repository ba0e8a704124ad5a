/*
 * Adapts a stream of raw API responses into visitor responses. Each response is decoded on
 * Dispatchers.Default and passed downstream when it carries a user id. Otherwise a failed sign-in
 * or sign-up is reported to analytics, and collection is aborted.
 */
package ru.renritec.rutubecore.manager.auth

import authentry.AuthEntry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import network.ApiResponse

import ru.renritec.app.manager.analytics.AnalyticsEvents
import ru.renritec.app.manager.analytics.AppAnalyticsEvent
import ru.renritec.app.manager.analytics.auth.AuthAnalyticsReporter
import ru.renritec.rutubeapi.network.request.visitor.VisitorResponse
import ru.renritec.rutubecore.manager.analytics.auth.AuthAnalyticsTracker

class UserInfoCollector(
    private val collector: FlowCollector<VisitorResponse>,
    private val manager: CoreRuPassAuthorizationManager,
    private val authEntry: AuthEntry
) : FlowCollector<ApiResponse> {

    override suspend fun emit(value: ApiResponse) {
        val httpResponse = value.response()
        // Decoding runs on Dispatchers.Default, and execution then returns to the caller's
        // context, so the downstream emit happens there.
        val response: VisitorResponse = withContext(Dispatchers.Default) {
            httpResponse.readUpdatedVisitorResponse()
        }

        val userId = response.id
        if (userId != null) {
            collector.emit(response)
        } else {
            // Only SignIn and SignUp entries are reported. Any other AuthEntry skips analytics but
            // still reaches the throw below.
            val authType: AuthAnalyticsTracker.AuthorizationType? = when (authEntry) {
                is AuthEntry.SignIn -> AuthAnalyticsTracker.AuthorizationType.SignIn
                is AuthEntry.SignUp -> AuthAnalyticsTracker.AuthorizationType.SignUp
                else -> null
            }
            if (authType != null) {
                val authAnalytics = manager.authAnalytics
                // If the manager has no analytics holder, nothing is tracked.
                if (authAnalytics != null) {
                    val statusCode = response.code
                    val analyticsManager = authAnalytics.analyticsManager()
                    val clientId = authAnalytics.analyticsManager().clientId()
                    val installUUID = authAnalytics.analyticsManager().installIdProvider.provideInstallUUID()
                    val authTypeName = AuthAnalyticsReporter.authorizationTypeName(authType)
                    // The visitor response's code is what gets reported as the error code name.
                    val errorCodeName = AuthAnalyticsReporter.errorCodeName(statusCode)
                    val loginType = authAnalytics.loginType
                    val loginTypeName = if (loginType != null) {
                        AuthAnalyticsReporter.loginTypeName(loginType)
                    } else {
                        null
                    }
                    // Example: on a first sign-up attempt firstAttempt is true, so signUpFlag is
                    // 1; for sign-in the flag is null whatever firstAttempt holds.
                    val firstAttemptFlag = if (authAnalytics.firstAttempt) 1 else 0
                    // Флаг первой попытки передаётся только для регистрации
                    val signUpFlag = if (authType == AuthAnalyticsTracker.AuthorizationType.SignUp) {
                        firstAttemptFlag
                    } else {
                        null
                    }
                    analyticsManager.trackEvent(
                        AppAnalyticsEvent.AuthorizationResult(
                            clientId,
                            installUUID,
                            authTypeName,
                            errorCodeName,
                            loginTypeName ?: "",
                            AnalyticsEvents.CommonResult.ERROR,
                            signUpFlag
                        )
                    )
                    // This is cleared after each tracked failure, so later failures through the
                    // same holder report 0.
                    authAnalytics.firstAttempt = false
                }
            }
            // This is thrown for every response without an id, which propagates out of
            // upstream.collect and ends the collection.
            throw NullPointerException("User Id must not be null.")
        }
    }
}
