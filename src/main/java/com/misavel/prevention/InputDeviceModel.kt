/*
 * Serializable description of an input device whose JSON keys are the SerialName strings, with the
 * product id, vendor id and virtual flag all kept as strings.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputDeviceModel(
    @SerialName("inputDeviceDescriptor")
    val descriptor: String,
    @SerialName("inputDeviceId")
    val id: Int,
    @SerialName("inputDeviceName")
    val name: String,
    @SerialName("inputDeviceProductId")
    val productId: String,
    @SerialName("inputDeviceVendorId")
    val vendorId: String,
    @SerialName("isInputDeviceVirtual")
    val isVirtual: String,
)
