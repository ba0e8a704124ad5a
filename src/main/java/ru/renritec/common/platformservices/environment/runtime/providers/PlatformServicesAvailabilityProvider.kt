/*
 * Supplies the availability checkers that PlatformServicesImpl queries. The list holds one
 * GoogleServicesAvailability, built with the provider, and get returns that same list on each
 * call.
 */
package ru.renritec.common.platformservices.environment.runtime.providers

import ru.renritec.common.platformservices.environment.core.PlatformServicesAvailability
import ru.renritec.common.platformservices.environment.gms.GoogleServicesAvailability

internal class PlatformServicesAvailabilityProvider {
    private val availabilityServices: List<GoogleServicesAvailability> = listOf(GoogleServicesAvailability())

    fun get(): List<PlatformServicesAvailability> = availabilityServices
}
