/*
 * Contract for sending analytics events in three forms and reporting errors, plus read-only
 * identifiers callers can attach to events.
 */
package ru.renritec.renritecAnalytics.manager

import ru.renritec.renritecAnalytics.model.AEvent
import ru.renritec.renritecAnalytics.model.events.AnalyticsEvent

interface IAnalyticsManager {

    val userIdString: String

    val installIdString: String

    val deviceID: String?

    fun sendEvent(event: AEvent)

    fun sendEvent(event: AnalyticsEvent)

    fun sendEvent(eventName: String, parameters: Map<String, String>?)

    fun sendEventWithDefaultValues(event: AEvent)

    fun logError(name: String, message: String?, throwable: Throwable?)
}
