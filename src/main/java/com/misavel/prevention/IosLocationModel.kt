/*
 * Serializable location snapshot holding coordinates, precision and three enabled flags, all
 * nullable and null by default, under a fixed serial name.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.IosLocationModel")
data class IosLocationModel(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val precision: Double? = null,
    val gprsEnabled: Boolean? = null,
    val gpsEnabled: Boolean? = null,
    val wifiEnabled: Boolean? = null
)
