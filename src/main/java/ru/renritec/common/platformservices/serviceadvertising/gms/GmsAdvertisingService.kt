/*
 * Reads the device's Google Play services advertising ID and limit-ad-tracking flag and returns
 * them together as an AdvertisingInfo.
 */
package ru.renritec.common.platformservices.serviceadvertising.gms

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingInfo
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService

internal class GmsAdvertisingService(
    private val context: Context,
) : AdvertisingService {

    /**
     * Reports GOOGLE as the platform this implementation serves.
     */
    val serviceType: PlatformServiceType
        get() = PlatformServiceType.GOOGLE

    override suspend fun getAdvertisingClientInfo(): AdvertisingInfo {
        // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not run on the main thread, so
        // it runs on Dispatchers.IO; any exception it throws reaches the suspending caller.
        return withContext(Dispatchers.IO) {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            AdvertisingInfo(info.id, info.isLimitAdTrackingEnabled)
        }
    }
}
