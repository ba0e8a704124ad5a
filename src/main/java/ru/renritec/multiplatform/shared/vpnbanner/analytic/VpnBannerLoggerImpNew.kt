/*
 * Reports when the VPN banner is shown or closed to AnalyticsManager. Every event it sends has the
 * same group, category, label and screen fields. Only the action and context strings change
 * between the two events.
 */
package ru.renritec.multiplatform.shared.vpnbanner.analytic

import ru.renritec.analytics.core.event.AnalyticsEvent
import ru.renritec.analytics.core.manager.AnalyticsManager

class VpnBannerLoggerImpNew(
    private val analyticsManager: AnalyticsManager,
) : VpnBannerLogger {
    override fun onBannerShown() {
        analyticsManager.trackEvent(
            VpnBannerEvent(
                action = "popup_show",
                eventContext = "renritec_rabotaet_hyzhe_s_vkluchennym_vpn"
            )
        )
    }

    override fun onBannerClosed() {
        analyticsManager.trackEvent(
            VpnBannerEvent(
                action = "element_click",
                eventContext = "zakryt"
            )
        )
    }

    /**
     * Sets group "event", category "content", label "vpn" and screen "/" on every event, so
     * callers pass only the action and context.
     */
    private class VpnBannerEvent(
        action: String,
        eventContext: String,
    ) : AnalyticsEvent(
        eventAction = action,
        eventGroup = "event",
        eventCategory = "content",
        eventLabel = "vpn",
        eventContext = eventContext,
        screenName = "/",
    )
}
