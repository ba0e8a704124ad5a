package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Описание события информации о приложении.
 */
@Serializable
@SerialName("ApplicationInfoEvent")
data class ApplicationInfoEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val applicationMd5: String,
) : BaseEventModel()
