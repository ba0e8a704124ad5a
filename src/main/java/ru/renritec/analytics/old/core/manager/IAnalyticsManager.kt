/*
 * Contract for the older analytics manager: typed events that fill a mutable parameter map, events
 * sent by name with an optional source and parameters, and error reporting.
 */
package ru.renritec.analytics.old.core.manager

import ru.renritec.analytics.old.core.model.AEvent
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

interface IAnalyticsManager {

    fun sendEvent(event: AnalyticsEvent, params: MutableMap<String, String> = mutableMapOf())

    fun sendEvent(
        eventName: String,
        from: String? = null,
        parameters: Map<String, String>? = null,
    )

    fun sendAEvent(event: AEvent)

    fun logError(name: String, message: String?, throwable: Throwable?)

    val installIdString: String
    val userIdString: String
}
