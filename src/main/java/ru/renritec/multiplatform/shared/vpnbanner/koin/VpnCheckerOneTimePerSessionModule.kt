package ru.renritec.multiplatform.shared.vpnbanner.koin

import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.vpnbanner.data.api.RenritecApiVpnStatusDataSource
import ru.renritec.multiplatform.shared.vpnbanner.data.api.VpnStatusDataSource
import ru.renritec.multiplatform.shared.vpnbanner.data.local.EverySessionVpnBannerDismissedDataSource
import ru.renritec.multiplatform.shared.vpnbanner.data.local.VpnBannerDismissedDataSource
import ru.renritec.multiplatform.shared.vpnbanner.domain.implementations.OneTimePerSessionShowVpnBannerInteractor
import ru.renritec.multiplatform.shared.vpnbanner.domain.implementations.SimpleVpnBannerDismissedInteractor
import ru.renritec.multiplatform.shared.vpnbanner.domain.interfaces.NeedToShowVpnBannerInteractor
import ru.renritec.multiplatform.shared.vpnbanner.domain.interfaces.VpnBannerDismissedInteractor

/**
 * The vpn banner checker that shows the banner at most once per app session (vpnBannerModule
 * includes it): the dismissal flag lives in memory (EverySessionVpnBannerDismissedDataSource), so
 * every piece is a single to share it.
 */
internal fun vpnCheckerOneTimePerSessionModule(): Module = module {
    singleOf(::EverySessionVpnBannerDismissedDataSource) { bind<VpnBannerDismissedDataSource>() }
    singleOf(::RenritecApiVpnStatusDataSource) { bind<VpnStatusDataSource>() }
    singleOf(::OneTimePerSessionShowVpnBannerInteractor) { bind<NeedToShowVpnBannerInteractor>() }
    singleOf(::SimpleVpnBannerDismissedInteractor) { bind<VpnBannerDismissedInteractor>() }
}
