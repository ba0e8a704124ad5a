/*
 * Serializable event holding IMSI strings plus the shared event fields from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * imsi has no default, so input that lacks it fails to decode.
 */
@Serializable
@SerialName("ImsiForDeviceEvent")
data class ImsiForDeviceEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val imsi: List<String>,
) : BaseEventModel()
