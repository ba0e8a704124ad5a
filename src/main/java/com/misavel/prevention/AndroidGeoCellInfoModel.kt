/*
 * Serializable pair of a cell's identity and its signal strength; both parts default to null, so
 * either may be absent.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.AndroidGeoCellInfoModel")
data class AndroidGeoCellInfoModel(
    val cellIdentity: AndroidGeoCellIdentityModel? = null,
    val cellSignalStrength: AndroidGeoCellSignalStrengthModel? = null
)
