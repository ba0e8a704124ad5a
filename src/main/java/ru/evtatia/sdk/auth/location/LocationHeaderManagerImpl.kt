/*
 * Keeps one location header string in memory. It starts empty and is returned unchanged until
 * updateLocationHeader replaces it.
 */
package ru.evtatia.sdk.auth.location

class LocationHeaderManagerImpl : LocationHeaderManager {

    private var locationHeader = EMPTY_VALUE

    override fun getLocationHeader(): String {
        return locationHeader
    }

    override fun updateLocationHeader(header: String) {
        this.locationHeader = header
    }

    companion object {
        private const val EMPTY_VALUE = ""
    }
}
