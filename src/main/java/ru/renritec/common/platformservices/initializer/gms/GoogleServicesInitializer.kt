/*
 * Implements PlatformServicesInitializer with an initialize that does nothing, so calling it has
 * no setup effect.
 */
package ru.renritec.common.platformservices.initializer.gms

import ru.renritec.platformservices.initializer.api.PlatformServicesInitializer

internal class GoogleServicesInitializer : PlatformServicesInitializer {
    override fun initialize() {
        // is empty
    }
}
