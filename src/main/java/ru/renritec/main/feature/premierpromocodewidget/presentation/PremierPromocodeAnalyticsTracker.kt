/*
 * Sends the promocode widget's three user actions to the analytics manager as fixed events. Each
 * public method passes one singleton event from a private sealed hierarchy. All of them share the
 * name profile_premier and differ by action and an optional type value.
 */
package ru.renritec.main.feature.premierpromocodewidget.presentation

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class PremierPromocodeAnalyticsTracker(
    private val analyticsManager: IAnalyticsManager,
) {

    fun trackCopyPromocode() = analyticsManager.sendEvent(PremierPromocodeAnalyticsEvent.CopyPromocodeEvent)

    fun trackRoutingToPremier() = analyticsManager.sendEvent(PremierPromocodeAnalyticsEvent.PremierRoutingEvent)

    fun trackRoutingToPromotionRules() = analyticsManager.sendEvent(PremierPromocodeAnalyticsEvent.PromotionInfoRoutingEvent)

    /**
     * The type pair is always attached, so CopyPromocodeEvent sends "type" paired with null.
     */
    private sealed class PremierPromocodeAnalyticsEvent(
        action: String,
        type: String? = null,
    ) : AnalyticsEvent(name = "profile_premier", action = action, "type" to type) {

        object CopyPromocodeEvent : PremierPromocodeAnalyticsEvent(action = "copy_promo")

        // Both routing events use action click and differ only by type, topremier versus rules.
        object PremierRoutingEvent : PremierPromocodeAnalyticsEvent(action = "click", type = "topremier")

        object PromotionInfoRoutingEvent : PremierPromocodeAnalyticsEvent(action = "click", type = "rules")
    }
}
