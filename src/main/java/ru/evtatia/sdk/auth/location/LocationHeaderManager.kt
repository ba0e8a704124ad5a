package ru.evtatia.sdk.auth.location

/**
 * Holds the location header that the auth SDK's requests carry; LocationProvider hands out one
 * instance.
 */
interface LocationHeaderManager {
    fun getLocationHeader(): String

    fun updateLocationHeader(header: String)
}
