/*
 * Supplies the VPN status response, with any error carried in the Result.
 */
package ru.renritec.multiplatform.shared.vpnbanner.data.api

import ru.renritec.multiplatform.shared.vpncheck.data.models.VpnStatusResponse

internal interface VpnStatusDataSource {
    suspend fun getVpnStatus(): Result<VpnStatusResponse>
}
