/*
 * Receives one TV analytics event together with its parameters, keyed by AnalyticsKeys, whose
 * values may be null.
 */
package ru.renritec.app.manager.analytics

import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum

interface AnalyticsListener {
    fun sendAnalyticsEvent(event: TvAnalyticsEventsEnum, params: Map<AnalyticsKeys, Any?>)
}
