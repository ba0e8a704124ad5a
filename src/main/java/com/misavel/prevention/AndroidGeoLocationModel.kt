/*
 * Holds one Android device location reading as a serializable value: coordinates, precision, radio
 * flags and roaming state, all nullable and defaulting to null, so any of them may be missing.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.AndroidGeoLocationMobileLocationModel")
internal data class AndroidGeoLocationModel(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val precision: Float? = null,
    val gprsEnabled: Boolean? = null,
    val gpsEnabled: Boolean? = null,
    val wifiEnabled: Boolean? = null,
    val isSimInRoaming: Boolean?= null
) {
    /**
     * Prints the same long name given in SerialName, not the Kotlin class name.
     */
    override fun toString(): String =
        "AndroidGeoLocationMobileLocationModel(latitude=$latitude, longitude=$longitude, precision=$precision, " +
            "gprsEnabled=$gprsEnabled, gpsEnabled=$gpsEnabled, wifiEnabled=$wifiEnabled, isSimInRoaming=$isSimInRoaming)"
}
