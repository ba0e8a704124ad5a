package ru.renritec.multiplatform.shared.vpnbanner.domain.interfaces

/**
 * Whether the VPN banner is to be shown now.
 */
interface NeedToShowVpnBannerInteractor {
    suspend fun needToShowVpnBanner(): Boolean
}
