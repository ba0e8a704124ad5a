/*
 * Builds a Koin module for the VPN banner: the feature toggle source, the logger and the bindings
 * from the per-session checker module. The toggle source is an anonymous adapter that asks
 * FeatureProvider for the VPN banner flag on every call. The logger binding passes a logger for
 * the new analytics manager and one for the old analytics manager into VpnBannerLoggersImpl.
 */
package ru.renritec.multiplatform.shared.vpnbanner.di

import org.koin.dsl.module

import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.multiplatform.shared.vpnbanner.analytic.VpnBannerLogger
import ru.renritec.multiplatform.shared.vpnbanner.analytic.VpnBannerLoggerImpNew
import ru.renritec.multiplatform.shared.vpnbanner.analytic.VpnBannerLoggerImplOld
import ru.renritec.multiplatform.shared.vpnbanner.analytic.VpnBannerLoggersImpl
import ru.renritec.multiplatform.shared.vpnbanner.data.featuretoggle.IsVpnBannerFeatureToggleEnabledDataSource
import ru.renritec.multiplatform.shared.vpnbanner.koin.vpnCheckerOneTimePerSessionModule

fun vpnBannerModule() = module {

    single<IsVpnBannerFeatureToggleEnabledDataSource> {
        // Resolved once, when this singleton is first created, and then reused by every toggle
        // check.
        val rustubeFeatureProvider = get<FeatureProvider>()
        object : IsVpnBannerFeatureToggleEnabledDataSource {
            override suspend fun isVpnBannerToggleEnabled(): Boolean {
                return rustubeFeatureProvider.getIsVpnBannerFeatureEnabled()
            }
        }
    }
    // Adds all bindings of vpnCheckerOneTimePerSessionModule to this module.
    includes(vpnCheckerOneTimePerSessionModule())

    single<VpnBannerLogger> {
        VpnBannerLoggersImpl(
            VpnBannerLoggerImpNew(
                analyticsManager = get<AnalyticsManager>(),
            ),
            VpnBannerLoggerImplOld(
                analyticsManagerOld = get<IAnalyticsManager>()
            )
        )
    }
}
