/*
 * Maps each ScrolledPercent milestone to its own analytics event class, carrying the screen name.
 */
package ru.renritec.multiplatform.shared.analytics.scrolltracker.implementation

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent100
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent25
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent50
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent75
import ru.renritec.multiplatform.shared.analytics.scrolltracker.interfaces.ScrolledPercent

internal class AnalyticsScrollEventFactoryImpl {
    fun create(screenName: String, scrolledPercent: ScrolledPercent): AnalyticsEvent {
        // The when returns a value and has no else branch, so it must cover every ScrolledPercent
        // value. Adding a value makes this fail to compile until that value gets an event here.
        return when (scrolledPercent) {
            ScrolledPercent.PERCENT_25 -> ScrollEvent25(screenName)
            ScrolledPercent.PERCENT_50 -> ScrollEvent50(screenName)
            ScrolledPercent.PERCENT_75 -> ScrollEvent75(screenName)
            ScrolledPercent.PERCENT_100 -> ScrollEvent100(screenName)
        }
    }
}
