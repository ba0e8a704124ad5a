/*
 * Defines the report form analytics events: one page view for each form type, and a scroll event
 * built on each call with its percent and screen.
 */
package ru.renritec.app.manager.analytics.report

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen

/**
 * Every parameter defaults to null, so a subclass sets only what it needs and the rest reach
 * AnalyticsEvent as null.
 */
internal sealed class ReportEvent(
    forceEventName: String? = null,
    eventGroup: String? = null,
    eventCategory: String? = null,
    eventAction: String? = null,
    eventLabel: String? = null,
    eventContext: String? = null,
    screenName: String? = null,
) : AnalyticsEvent(
    forceEventName = forceEventName,
    eventGroup = eventGroup,
    eventCategory = eventCategory,
    eventAction = eventAction,
    eventLabel = eventLabel,
    eventContext = eventContext,
    screenName = screenName,
) {

    data object IndividualEntityScreenShown : ReportEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.ReportForm.IndividualEntity.screenName
    )

    data object LegalEntityScreenShown : ReportEvent(
        forceEventName = "pageview",
        eventGroup = "pageview",
        screenName = AnalyticsScreen.ReportForm.LegalEntity.screenName
    )

    /**
     * A class rather than an object because percent and screenName change on each call. The
     * percent becomes the event label, for example "50_percent".
     */
    internal class ScreenScrolled(
        percent: String,
        screenName: String
    ) : ReportEvent(
        eventAction = "scroll",
        eventGroup = "event",
        eventCategory = "content",
        eventLabel = percent,
        screenName = screenName,
    )
}
