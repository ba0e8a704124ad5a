package vpnaccess

import ru.renritec.analytics.old.core.manager.IAnalyticsManager

/**
 * The analytics the VPN blocking screen sends through (written from its caller, the main screen's
 * view model, which sends its events to [analyticsManager]).
 */
class VpnAccessAnalytics(
    val analyticsManager: IAnalyticsManager,
)
