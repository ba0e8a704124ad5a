/*
 * Declares the analytics entry point: sending events, recording the current screen and reading its
 * name, starting and stopping a timed session, and a coroutine scope for analytics work.
 */
package ru.renritec.app.manager.analytics

import kotlinx.coroutines.CoroutineScope
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum

interface AnalyticsProvider {
    fun sendEvent(event: TvAnalyticsEventsEnum, params: Map<AnalyticsKeys, Any?>)
    val analyticsCoroutineScope: CoroutineScope
    val lastScreenName: String

    fun setCurrentScreen(screen: AnalyticsScreen)

    fun startSession()

    fun stopSession()
}
