/*
 * Holds one Android properties event: the shared event fields overridden from BaseEventModel, plus
 * global, security and system property groups.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * serverEventDateTime and permissions default to null, so decoding accepts input that lacks them.
 */
@Serializable
@SerialName("AndroidPropertiesEvent")
internal data class AndroidPropertiesEventModel(
    override val eventDateTime : String,
    override val serverEventDateTime : String? = null,
    override val permissions : PermissionsModel? = null,
    override val environmentData : EventCommonParametersModel,
    val globalProperties : GlobalProperties,
    val securityProperties : AndroidPropertiesSecurityModel,
    val systemProperties : AndroidPropertiesSystemModel
) : BaseEventModel()
