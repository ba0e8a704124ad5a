package ru.renritec.multiplatform.shared.vpnbanner.data.featuretoggle

/**
 * Suspending, so implementations may fetch the flag; false hides the banner.
 */
interface IsVpnBannerFeatureToggleEnabledDataSource {
    /**
     * Определяет, включен ли флаг на показ баннера про VPN
     */
    suspend fun isVpnBannerToggleEnabled(): Boolean
}
