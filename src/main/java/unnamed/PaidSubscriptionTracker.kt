// The paid subscription button's click tracking on the project info panel; written from its caller ProjectInfoView.
package unnamed

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager

/** What ProjectInfoView resolves from Koin for its paid subscription button. */
interface PaidSubscriptionTrackerApi

class PaidSubscriptionTracker(
    @JvmField val analyticsSender: PaidSubscriptionAnalyticsSender,
) : PaidSubscriptionTrackerApi

/** Hands the button's events to the analytics manager. */
class PaidSubscriptionAnalyticsSender(private val analyticsManager: AnalyticsManager) {
    fun send(event: PaidSubscriptionEvent) {
        analyticsManager.trackEvent(event)
    }
}

/**
 * A click on the paid subscription button: the button's title, the product it sells and the id
 * of the channel it sits on.
 */
class PaidSubscriptionEvent(
    title: String,
    productCode: String,
    contentId: String,
) : AnalyticsEvent(
    eventAction = "button_click",
    eventGroup = "event",
    eventCategory = "subscribe",
    eventLabel = title,
    eventContext = "kanal",
    screenName = null,
    params = *arrayOf<Pair<String, Any?>>("product_code" to productCode, "content_id" to contentId),
)
