/*
 * Maps a scroll-depth milestone and a screen name to the matching analytics event object, for use
 * by the tracker that AnalyticsScrollTracker returns.
 */
package ru.renritec.multiplatform.core.analytics.scrolltracker.implementation

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent100
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent25
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent50
import ru.renritec.multiplatform.shared.analytics.scrolltracker.events.ScrollEvent75
import ru.renritec.multiplatform.core.analytics.scrolltracker.interfaces.ScrolledPercent

internal class AnalyticsScrollEventFactoryImpl {

    fun create(
        screenName: String,
        scrolledPercent: ScrolledPercent,
    ): AnalyticsEvent {
        // The when covers every enum constant, so a new ScrolledPercent value will not compile
        // until it gets a branch here; for example, PERCENT_75 with "catalog" yields
        // ScrollEvent75("catalog").
        return when (scrolledPercent) {
            ScrolledPercent.PERCENT_25 -> ScrollEvent25(screenName)
            ScrolledPercent.PERCENT_50 -> ScrollEvent50(screenName)
            ScrolledPercent.PERCENT_75 -> ScrollEvent75(screenName)
            ScrolledPercent.PERCENT_100 -> ScrollEvent100(screenName)
        }
    }
}
