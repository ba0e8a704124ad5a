/*
 * Reads the Huawei advertising identifier and the limit-ad-tracking flag, then returns them as an
 * AdvertisingInfo. The lookup is a blocking call, so it runs on Dispatchers.IO inside a suspend
 * function.
 */
package ru.renritec.common.platformservices.serviceadvertising.hms

import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingInfo
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService
import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.renritec.common.platformservices.core.PlatformServiceType

/**
 * Служебные данные для рекламы, рекламный идентификатор huawei
 */
class HmsAdvertisingService(
    private val context: Context,
) : AdvertisingService {

    private val serviceType: PlatformServiceType = PlatformServiceType.GOOGLE

    /**
     * Any exception from the identifier client reaches the caller of this suspend function.
     */
    override suspend fun getAdvertisingClientInfo(): AdvertisingInfo = withContext(Dispatchers.IO) {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        AdvertisingInfo(
            id = adInfo.id,
            isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
        )
    }
}
