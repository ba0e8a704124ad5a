/*
 * Keeps the banner-closed flag in memory only, so it lasts as long as this instance does.
 */
package ru.renritec.multiplatform.shared.vpnbanner.data.local

internal class EverySessionVpnBannerDismissedDataSource : VpnBannerDismissedDataSource {

    /**
     * Starts false and is never set back once dismissed.
     */
    private var isBannerWasDismissed: Boolean = false

    override suspend fun isDismissed(): Boolean {
        return isBannerWasDismissed
    }

    override suspend fun dismiss() {
        isBannerWasDismissed = true
    }
}
