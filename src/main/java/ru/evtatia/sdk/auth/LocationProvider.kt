package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.location.LocationHeaderManager
import ru.evtatia.sdk.auth.location.LocationHeaderManagerImpl
import ru.renritec.common.platformservices.servicelocation.api.LocationService

public object LocationProvider {
    /**
     * Returns LocationService set by the initLocationService(), or null.
     */
    public var locationService: LocationService? = null
        private set

    /**
     * Created on the first call of provideLocationHeaderManager. That same instance is returned
     * after that, even when first calls happen at once.
     */
    private val headerManager: LocationHeaderManager by lazy { LocationHeaderManagerImpl() }

    /**
     * Initializes the LocationService
     * It is used to store location service
     * @param service LocationService.
     */
    fun initLocationService(service: LocationService) {
        // Each call replaces the stored service. Only this object can write the property.
        locationService = service
    }

    fun provideLocationHeaderManager(): LocationHeaderManager {
        return headerManager
    }
}
