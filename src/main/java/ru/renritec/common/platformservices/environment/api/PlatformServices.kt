/*
 * Declares access to platform services and keeps one process-wide instance in the companion;
 * initialize must run once before any call to getInstance.
 */
package ru.renritec.common.platformservices.environment.api

import android.content.Context

import ru.renritec.common.platformservices.core.PlatformServicesInfo

interface PlatformServices {

    val applicationContext: Context

    fun isServicesAvailable(): Map<PlatformServicesInfo, ConnectionResult>

    fun getPreferredServices(): PlatformServicesInfo?

    companion object {

        private lateinit var instance: PlatformServices

        // Checks the lateinit field through a property reference, since reading it while unset
        // would throw.
        val isInitialized: Boolean
            get() = Companion::instance.isInitialized

        fun getInstance(): PlatformServices {
            if (!isInitialized) {
                throw IllegalStateException("PlatformServices not initialized")
            }
            return instance
        }

        @JvmStatic
        fun initialize(instance: PlatformServices) {
            // A second initialize throws instead of replacing the instance.
            if (isInitialized) {
                throw IllegalStateException("PlatformServices have already been initialized")
            }
            this.instance = instance
        }
    }
}
