package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of the device's sensors in the device data event (the builder sends every value as a
 * string; an unknown reporting mode and an empty string type as null).
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.NetConnectionRecord")
data class NetConnectionRecord(
    val reportingMode: String? = null,
    val name: String? = null,
    val power: String,
    val resolution: String,
    val stringType: String? = null,
    val type: String,
    val vendorName: String? = null,
    val version: String,
)
