/*
 * Describes a platform service by its name and PlatformServiceType.
 */
package ru.renritec.common.platformservices.core

interface PlatformService {

    val serviceName: String

    val serviceType: PlatformServiceType
}
