/*
 * Implements AdvertisingService so that getAdvertisingClientInfo always throws
 * IllegalStateException through error and never returns info or null.
 */
package ru.renritec.common.platformservices.serviceadvertising.fallback

import ru.renritec.common.platformservices.core.PlatformServiceType
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingInfo
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService

internal class FallbackAdvertisingService : AdvertisingService {
    private val serviceType: PlatformServiceType = PlatformServiceType.UNKNOWN

    override suspend fun getAdvertisingClientInfo(): AdvertisingInfo? {
        // Callers must catch this exception, since the declared nullable result is never produced.
        error("It`s fallback implementation")
    }

}
