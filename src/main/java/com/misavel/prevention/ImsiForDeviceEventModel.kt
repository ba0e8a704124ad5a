package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * imsi has no default, so decoding fails without it; an empty list decodes.
 */
@Serializable
@SerialName("ImsiForDeviceEvent")
data class ImsiForDeviceEventModel(
    val eventDateTime: String,
    val serverEventDateTime: String? = null,
    val permissions: PermissionsModel? = null,
    val environmentData: EventCommonParametersModel,
    val imsi: List<String>,
) : BaseEventModel()
