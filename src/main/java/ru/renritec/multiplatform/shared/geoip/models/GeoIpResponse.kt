package ru.renritec.multiplatform.shared.geoip.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when show_banner is absent, because the property has no default value.
 */
@Serializable
data class GeoIpResponse(
    //на беке поле называется show_banner
    @SerialName("show_banner") val vpnInUse: Boolean
)
