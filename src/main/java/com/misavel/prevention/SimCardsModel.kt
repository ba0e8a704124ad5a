/*
 * Serializable carrier details for a SIM card; every field is nullable and defaults to null, so
 * any of them may be missing.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable()
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.SimCardsModel")
data class SimCardsModel(
    val carrierName: String? = null,
    val carrierIsoCountryCode: String? = null,
    val carrierMobileCountryCode: String? = null,
    val carrierMobileNetworkCode: String? = null,
    val carrierAllowsVoip: Boolean? = null
)
