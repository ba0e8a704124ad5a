/*
 * Describes one SIM slot's subscription, carrier, network and roaming state as a serializable
 * record, holding device and SIM identifiers only as hash strings.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the type name written for polymorphic serialization, apart from the class's
 * package; every field defaults to null, so input with missing keys still decodes and values that
 * are not set can be left out.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.SimCardModel")
data class SimCardModel(
    val slotIndex: Int? = null,
    val subscriptionId: Int? = null,
    val displayName: String? = null,
    val simState: Int? = null,
    val simOperator: String? = null,
    val simOperatorName: String? = null,
    val simCountryIso: String? = null,
    val simCarrierId: Int? = null,
    val simCarrierIdName: String? = null,
    val networkOperator: String? = null,
    val networkOperatorName: String? = null,
    val networkCountryIso: String? = null,
    val isDataEnabled: Boolean? = null,
    val isDataRoamingEnabled: Boolean? = null,
    val isNetworkRoaming: Boolean? = null,
    val imeiHash: String? = null,
    val deviceSoftwareVersionHash: String? = null,
    val imsiHash: String? = null,
    val simSerialHash: String? = null
)
