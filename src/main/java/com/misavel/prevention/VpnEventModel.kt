/*
 * Serializable VPN event that holds the common event fields from BaseEventModel and a required
 * transportVpn flag.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "VPNEvent", which differs from the class name.
 */
@Serializable
@SerialName("VPNEvent")
internal data class VpnEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val transportVpn: Boolean,
) : BaseEventModel()
