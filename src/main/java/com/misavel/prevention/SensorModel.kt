/*
 * Serializable description of a device sensor, with every value kept as a string.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name differs from this class's own qualified name; mode and stringType default to
 * null when absent.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.SensorModel")
internal data class SensorModel(
    val mode: String? = null,
    val name: String,
    val power: String,
    val resolution: String,
    val stringType: String? = null,
    val type: String,
    val vendorName: String,
    val version: String,
)
