package ru.renritec.multiplatform.shared.vpnbanner.domain.interfaces

/**
 * Records that the user closed the VPN banner.
 */
interface VpnBannerDismissedInteractor {
    suspend fun vpnBannerDismissed()
}
