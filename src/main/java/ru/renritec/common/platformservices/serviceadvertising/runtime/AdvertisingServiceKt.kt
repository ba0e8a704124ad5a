/*
 * Picks the AdvertisingService implementation for the platform services preferred on the device
 * and registers it through the companion's one-argument initialize. Google gets the Play services
 * implementation, Huawei goes through HmsAdvertisingServiceProvider, and no preferred platform
 * gets FallbackAdvertisingService.
 */
@file:JvmName("AdvertisingServiceKt")

package ru.renritec.common.platformservices.serviceadvertising.runtime

import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.common.platformservices.serviceadvertising.api.AdvertisingService
import ru.renritec.common.platformservices.serviceadvertising.fallback.FallbackAdvertisingService
import ru.renritec.common.platformservices.serviceadvertising.gms.GmsAdvertisingService

fun AdvertisingService.Companion.initialize() {
    val platformServices = PlatformServices.getInstance()
    // The when has no else branch, so it compiles only while the Google, Huawei and null branches
    // cover every result.
    val resultAdvertisingService: AdvertisingService = when (platformServices.getPreferredServices()) {
        is PlatformServicesInfo.Google -> GmsAdvertisingService(
            context = platformServices.applicationContext,
        )

        is PlatformServicesInfo.Huawei -> HmsAdvertisingServiceProvider().get(
            context = platformServices.applicationContext,
        )

        null -> FallbackAdvertisingService()
    }
    // This calls the one-argument initialize overload, not this zero-argument extension, so it
    // does not recurse.
    initialize(resultAdvertisingService)
}
