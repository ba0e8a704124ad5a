/*
 * Carries a statistics response with an optional renew flag, path and authority, read through
 * kotlinx serialization.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.data.statistics.StatResponseModel")
internal data class StatResponseModel(
    @SerialName("renew_config")
    val renewConfig: Boolean? = null,
    val path: String? = null,
    val authority: String? = null,
)
