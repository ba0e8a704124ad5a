/*
 * Single-method callback that receives AdSdk analytics events and can be given as a lambda.
 */
package ru.renritec.adsdk.shared.analytics

import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent

/**
 * Передача аналитических событий AdSdk.
 */
fun interface AnalyticsGateway {
    fun onSdkEvent(event: AdSdkSharedAnalyticsEvent)
}
