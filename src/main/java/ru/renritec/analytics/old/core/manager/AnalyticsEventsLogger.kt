/*
 * Contract for a sink recording an event name with optional string parameters.
 */
package ru.renritec.analytics.old.core.manager

interface AnalyticsEventsLogger {

    fun logEvent(eventName: String, parameters: Map<String, String>?)
}
