/*
 * Reports the same two banner moments through IAnalyticsManager. Each event is named vpn_banner,
 * and its action is show or close.
 */
package ru.renritec.multiplatform.shared.vpnbanner.analytic

import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.analytics.old.core.model.events.AnalyticsEvent

class VpnBannerLoggerImplOld(
    private val analyticsManagerOld: IAnalyticsManager,
) : VpnBannerLogger {
    override fun onBannerShown() {
        // Each call builds a new event, and only its action string differs from the close event.
        analyticsManagerOld.sendEvent(VpnBannerEventOld("show"))
    }

    override fun onBannerClosed() {
        analyticsManagerOld.sendEvent(VpnBannerEventOld("close"))
    }

    // Event category: vpn_banner; action: [show, close]
    private class VpnBannerEventOld(action: String) : AnalyticsEvent(
        name = "vpn_banner",
        action = action
    )
}
