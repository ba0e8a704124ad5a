/*
 * Factory function returning an initializer whose initialize call runs every initializer from the
 * provider, in list order.
 */
package ru.renritec.platformservices.initializer.runtime

import ru.renritec.platformservices.initializer.api.PlatformServicesInitializer
import ru.renritec.platformservices.initializer.main.PlatformServicesInitializersProvider

fun PlatformServicesInitializer(): PlatformServicesInitializer = object : PlatformServicesInitializer {

    // The provider and its initializers are created only when initialize is first called.
    private val platformServicesInitializersProvider by lazy { PlatformServicesInitializersProvider() }

    override fun initialize() {
        platformServicesInitializersProvider.get().forEach {
            it.initialize()
        }
    }
}
