/*
 * Serializable holder for two optional battery integers, each null when not supplied.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.BatteryModel")
data class BatteryModel(
    val batteryState: Int? = null,
    val batteryLife: Int? = null,
)
