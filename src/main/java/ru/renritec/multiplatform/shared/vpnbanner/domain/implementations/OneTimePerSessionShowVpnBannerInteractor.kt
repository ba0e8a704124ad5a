package ru.renritec.multiplatform.shared.vpnbanner.domain.implementations

import ru.renritec.multiplatform.shared.vpnbanner.analytic.VpnBannerLogger
import ru.renritec.multiplatform.shared.vpnbanner.data.api.VpnStatusDataSource
import ru.renritec.multiplatform.shared.vpnbanner.data.featuretoggle.IsVpnBannerFeatureToggleEnabledDataSource
import ru.renritec.multiplatform.shared.vpnbanner.data.local.VpnBannerDismissedDataSource
import ru.renritec.multiplatform.shared.vpnbanner.domain.interfaces.NeedToShowVpnBannerInteractor

internal class OneTimePerSessionShowVpnBannerInteractor(
    private val vpnBannerLogger: VpnBannerLogger,
    private val vpnStatusDataSource: VpnStatusDataSource,
    private val vpnBannerDismissedDataSource: VpnBannerDismissedDataSource,
    private val isVpnBannerFeatureToggleEnabledDataSource: IsVpnBannerFeatureToggleEnabledDataSource
) : NeedToShowVpnBannerInteractor {

    /**
     * Cheapest checks go first: a disabled toggle or prior dismissal returns before the status
     * request, so that request is never made for them.
     */
    override suspend fun needToShowVpnBanner(): Boolean {
        // Если фича-флаг выключен, то не идем дальше:
        if (!isVpnBannerFeatureToggleEnabledDataSource.isVpnBannerToggleEnabled()) return false
        // Если баннер уже закрывали, то не идем дальше:
        if (vpnBannerDismissedDataSource.isDismissed()) return false

        val response = vpnStatusDataSource.getVpnStatus().getOrNull()
            ?: return false // если апи ответило ошибкой, то баннер не показываем

        val vpnIsOn = response.vpnInUse
        // Логируем показ баннера только в том случае если используется vpn
        if (vpnIsOn) {
            // Every call that returns true logs one shown event, so repeated calls log repeatedly.
            vpnBannerLogger.onBannerShown()
        }

        return vpnIsOn
    }
}
