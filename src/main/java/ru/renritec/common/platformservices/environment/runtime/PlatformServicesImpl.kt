/*
 * Reports which platform services can be used on the running device and picks one to prefer. A
 * lazily built list of availability checkers, taken once from the provider, is queried against the
 * application context. availableServices keeps only the checkers that report SUCCESS.
 * getPreferredServices chooses among those: first the one whose store package matches the
 * installer, then a Huawei entry with EMUI API 10 or higher, then the first in list order.
 */
package ru.renritec.common.platformservices.environment.runtime

import android.content.Context

import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.api.ConnectionResult
import ru.renritec.common.platformservices.environment.api.PlatformServices
import ru.renritec.common.platformservices.environment.core.PlatformServicesAvailability
import ru.renritec.common.platformservices.environment.runtime.providers.PlatformServicesAvailabilityProvider
import ru.renritec.common.platformservices.environment.runtime.utils.getInstallerPackageName

internal class PlatformServicesImpl(
    override val applicationContext: Context
) : PlatformServices {
    private val availabilityServices: List<PlatformServicesAvailability> by lazy {
        PlatformServicesAvailabilityProvider().get()
    }

    /**
     * Recomputed on each read, so every access runs all availability checks again.
     */
    val availableServices: List<PlatformServicesInfo>
        get() = availabilityServices
            .filter { it.isServicesAvailable(applicationContext) == ConnectionResult.SUCCESS }
            .map { it.servicesInfo }

    override fun isServicesAvailable(): Map<PlatformServicesInfo, ConnectionResult> = availabilityServices
        .associateWith { it.isServicesAvailable(applicationContext) }
        .mapKeys { it.key.servicesInfo }

    override fun getPreferredServices(): PlatformServicesInfo? {
        val allServices = availableServices
        return getInstallerPackageName(applicationContext)
            ?.let { installerPackageName ->
                allServices.firstOrNull { it.storePackageName == installerPackageName }
            }
            ?: if (allServices.isEmpty())
                null
            else
                allServices.firstOrNull { it.hasOnlyHuaweiServices() } ?: allServices.first()
    }

    /**
     * A null emuiApi counts as false, so only a Huawei entry with a known API of 10 or more
     * qualifies.
     */
    private fun PlatformServicesInfo.hasOnlyHuaweiServices(): Boolean =
        this is PlatformServicesInfo.Huawei && (emuiApi?.let { it >= 10 } ?: false)

    companion object
}
