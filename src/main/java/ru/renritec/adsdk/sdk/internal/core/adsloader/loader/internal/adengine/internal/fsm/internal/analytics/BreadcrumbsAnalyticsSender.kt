package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics

import android.os.Bundle
import ru.renritec.adsdk.api.analytics.model.BreadcrumbEvent

/**
 * Forwards only selected ad events to the optional breadcrumb sender, renamed with an "ad_"
 * prefix; when the sender is null, nothing is sent.
 */
internal class BreadcrumbsAnalyticsSender(private val breadcrumbEventSender: ((BreadcrumbEvent) -> Unit)?) {

    companion object {
        private const val BREADCRUMB_PREFIX = "ad_"
        private val AD_EVENTS_FOR_BREADCRUMBS =
            listOf("skip", "start", "complete", "ClickTracking")
    }

    fun trackAdEvent(eventName: String, bundle: Bundle) {
        // The match is exact and case-sensitive, so "start" becomes "ad_start", while
        // "firstQuartile" or "Start" is dropped.
        if (eventName in AD_EVENTS_FOR_BREADCRUMBS) {
            sendBreadcrumbEvent(
                eventName = BREADCRUMB_PREFIX + eventName,
                bundle = bundle,
            )
        }
    }

    private fun sendBreadcrumbEvent(eventName: String, bundle: Bundle) {
        val breadcrumbEvent = BreadcrumbEvent(
            eventName,
            bundle
        )
        breadcrumbEventSender?.invoke(breadcrumbEvent)
    }

}
