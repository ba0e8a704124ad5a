/*
 * Passes each banner notification to every given logger in argument order, so several analytics
 * backends receive it.
 */
package ru.renritec.multiplatform.shared.vpnbanner.analytic

class VpnBannerLoggersImpl(
    private vararg val loggers: VpnBannerLogger,
) : VpnBannerLogger {
    override fun onBannerShown() {
        loggers.forEach { it.onBannerShown() }
    }

    override fun onBannerClosed() {
        loggers.forEach { it.onBannerClosed() }
    }
}
