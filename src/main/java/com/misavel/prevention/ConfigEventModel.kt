package com.misavel.prevention

import kotlinx.serialization.SerialName

/**
 * Event with the state of an applied configuration
 */
@kotlinx.serialization.Serializable
@SerialName("ConfigEvent")
public data class ConfigEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val appliedConfig: String
) : BaseEventModel()
