/*
 * Contract for one analytics backend, initialised before use, that receives events with string
 * default parameters, plus a separate call taking an event name and string map.
 */
package ru.renritec.analytics.core.platforms

import ru.renritec.analytics.core.event.AnalyticsEvent

interface AnalyticsPlatform {

    fun initPlatform()

    fun trackEvent(
        event: AnalyticsEvent,
        defaultParams: Array<Pair<String, String>>
    )

    fun trackMediaScopeEvent(
        eventName: String,
        params: Map<String, String>
    )

}
