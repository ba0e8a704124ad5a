/*
 * Declares the serializable event recording a single UI navigation point, with the shared fields
 * required by BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("UINavigationEvent")
internal data class UINavigationEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val navigationPoint: String
) : BaseEventModel()
