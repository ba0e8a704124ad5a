/*
 * Holds serializable cell identity values, all optional with null defaults, so any of them can be
 * absent. Through its SerialName annotations, lac is written under the key tac and arfcn under
 * earfcn.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.AndroidGeoCellIdentityModel")
data class AndroidGeoCellIdentityModel(
    val bandwidth: Int? = null,
    val mcc: String? = null,
    val mnc: String? = null,
    val mobileNetworkOperator: String? = null,
    val ci: Int? = null,
    val pci: Int? = null,
    @SerialName("tac") val lac: Int? = null,
    @SerialName("earfcn") val arfcn: Int? = null,
)
