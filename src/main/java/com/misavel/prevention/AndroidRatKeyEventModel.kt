package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the polymorphic type tag; renaming it changes serialized output.
 */
@Serializable
@SerialName("AndroidRatKeyEvent2")
data class AndroidRatKeyEventModel(
    val eventDateTime: String,
    val serverEventDateTime: String? = null,
    val permissions: PermissionsModel? = null,
    val environmentData: EventCommonParametersModel,
) : BaseEventModel()
