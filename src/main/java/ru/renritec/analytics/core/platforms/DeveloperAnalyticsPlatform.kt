/*
 * Contract for a sink taking only an event name and string default parameters.
 */
package ru.renritec.analytics.core.platforms

interface DeveloperAnalyticsPlatform {

    fun trackEvent(eventName: String, defaultParams: Array<Pair<String, String>>)

}
