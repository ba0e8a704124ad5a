/*
 * Holds an internal event serialized under the type name VoIPEvent, which carries the base event
 * fields plus an Int voipCall. Only eventDateTime, environmentData and voipCall must be supplied.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("VoIPEvent")
internal data class VoipEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val voipCall: Int,
) : BaseEventModel()
