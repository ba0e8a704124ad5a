/*
 * Serializable device tag with an optional uuid and refresh interval, the interval read and
 * written under the JSON key "i"; absent fields decode as null.
 */
package com.misavel.prevention

import kotlin.time.Duration
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@SerialName("com.misavel.prevention.mobile.kit.domain.devicetag.JwsDeviceTagModel")
@Serializable
data class JwsDeviceTagModel(
    val uuid: String? = null,
    @SerialName("i") val refreshInterval: Duration? = null,
)
