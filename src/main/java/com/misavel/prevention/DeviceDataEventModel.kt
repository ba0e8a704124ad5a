/*
 * Serializable device-data event that adds a DeviceDataModel to the event fields overridden from
 * BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this class in polymorphic decoding; fields with null defaults may be
 * absent.
 */
@Serializable
@SerialName("AndroidDeviceDataEvent")
data class DeviceDataEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val deviceData: DeviceDataModel
) : BaseEventModel()
