/*
 * Receives a notification each time the VPN banner is shown or closed.
 */
package ru.renritec.multiplatform.shared.vpnbanner.analytic

interface VpnBannerLogger {
    fun onBannerShown()
    fun onBannerClosed()
}
