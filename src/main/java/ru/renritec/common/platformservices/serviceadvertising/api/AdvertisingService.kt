/*
 * Declares a suspend call for advertising info and a process-wide holder for one implementation.
 * initialize must run exactly once before instance is read; a second initialize, or reading
 * instance first, throws IllegalStateException.
 */
package ru.renritec.common.platformservices.serviceadvertising.api

public interface AdvertisingService {
    public suspend fun getAdvertisingClientInfo(): AdvertisingInfo?

    public companion object {
        // Set only through initialize and never cleared, so isInitialized stays true afterwards.
        private var advertisingService: AdvertisingService? = null

        public fun isInitialized(): Boolean = advertisingService != null

        public fun initialize(pushService: AdvertisingService) {
            check(!isInitialized()) { "AdvertisingService have already been initialized" }
            advertisingService = pushService
        }

        public val instance: AdvertisingService
            get() = checkNotNull(advertisingService) { "AdvertisingService not initialized" }
    }
}
