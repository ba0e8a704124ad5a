package ru.renritec.common.loadingprocess.domain

import java.util.Locale

/**
 * Finds the country, admin area and locality of the device's location (the member its Android
 * implementation overrides).
 */
interface GeocodingDelegate {
    suspend fun getCountryAdminAreaAndLocality(locale: Locale): Triple<String, String, String>
}
