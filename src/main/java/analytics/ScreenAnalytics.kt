package analytics

import androidx.fragment.app.Fragment
import di.appKoin
import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager

/**
 * A screen's opening and closing sent through the app's analytics manager, as the player fragment
 * calls them (opened on resume, closed with the video's parameters). The fragment's class name is
 * the screen name.
 */
fun Fragment.trackScreenOpened() {
    appKoin().get<AnalyticsManager>().trackEvent(ScreenAnalyticsEvent("open", javaClass.simpleName, emptyMap()))
}

fun Fragment.trackScreenClosed(params: Map<String, Any?>) {
    appKoin().get<AnalyticsManager>().trackEvent(ScreenAnalyticsEvent("close", javaClass.simpleName, params))
}

class ScreenAnalyticsEvent(
    action: String,
    screenName: String,
    params: Map<String, Any?>,
) : AnalyticsEvent(
    eventAction = action,
    eventGroup = null,
    eventCategory = "screen",
    eventLabel = screenName,
    eventContext = null,
    screenName = screenName,
    params = params.toList().toTypedArray(),
)
