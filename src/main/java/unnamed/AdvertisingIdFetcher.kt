/*
 * Reads the device advertising ID and its limit-ad-tracking flag from Google Play services, using
 * the loader's context, and returns both wrapped in an AdvertisingInfo result.
 */
package unnamed

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingInfo as AdvertisingIdResult

internal class AdvertisingIdFetcher(private val loader: AppContextLoader) {

    suspend operator fun invoke(): AdvertisingIdResult {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(loader.context)
        return AdvertisingIdResult(info.id, info.isLimitAdTrackingEnabled)
    }
}
