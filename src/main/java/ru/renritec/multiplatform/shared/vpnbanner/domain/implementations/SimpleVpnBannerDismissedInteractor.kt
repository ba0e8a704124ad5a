/*
 * Handles a banner close by saving the dismissal first and then logging the close event.
 */
package ru.renritec.multiplatform.shared.vpnbanner.domain.implementations

import ru.renritec.multiplatform.shared.vpnbanner.analytic.VpnBannerLogger
import ru.renritec.multiplatform.shared.vpnbanner.data.local.VpnBannerDismissedDataSource
import ru.renritec.multiplatform.shared.vpnbanner.domain.interfaces.VpnBannerDismissedInteractor

internal class SimpleVpnBannerDismissedInteractor(
    private val vpnBannerLogger: VpnBannerLogger,
    private val vpnBannerDismissedDataSource: VpnBannerDismissedDataSource
) : VpnBannerDismissedInteractor {

    override suspend fun vpnBannerDismissed() {
       // Saved before logging, so later isDismissed calls return true even if the logging call
       // throws.
       vpnBannerDismissedDataSource.dismiss()

        vpnBannerLogger.onBannerClosed()
    }
}
