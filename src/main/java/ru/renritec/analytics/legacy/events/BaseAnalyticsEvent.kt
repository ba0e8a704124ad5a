// Written from its caller (the phone description's LikesButtonAnalyticsTracker): an old-style event, its name, action and parameters.
package ru.renritec.analytics.legacy.events

import ru.renritec.analytics.core.event.AnalyticsEvent

open class BaseAnalyticsEvent(name: String, action: String?, vararg params: Pair<String, Any?>) :
    AnalyticsEvent(name, action, null, null, null, null, null, *params)
