/*
 * Supplies the advertising service used on Huawei devices and returns a new
 * FallbackAdvertisingService whatever context it is given.
 */
package ru.renritec.common.platformservices.serviceadvertising.runtime

import android.content.Context

import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService
import ru.renritec.common.platformservices.serviceadvertising.fallback.FallbackAdvertisingService

internal class HmsAdvertisingServiceProvider {

    fun get(context: Context): AdvertisingService {
        return FallbackAdvertisingService()
    }

}
