package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Описание события сессии.
 */
@Serializable
@SerialName("SessionIdEvent")
data class SessionIdEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val sessionId: String,
) : BaseEventModel()
