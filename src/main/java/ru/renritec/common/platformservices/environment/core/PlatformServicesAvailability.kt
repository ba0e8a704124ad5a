/*
 * Implementations pair a platform-services descriptor with a device check that reports a
 * ConnectionResult for the given Context.
 */
package ru.renritec.common.platformservices.environment.core

import android.content.Context

import ru.renritec.common.platformservices.core.PlatformServicesInfo
import ru.renritec.common.platformservices.environment.api.ConnectionResult

/**
 * Отражает наличие системных сервисов
 */
interface PlatformServicesAvailability {

    val servicesInfo: PlatformServicesInfo

    fun isServicesAvailable(context: Context): ConnectionResult
}
