/*
 * Serializable event record named AndroidRatKeyEvent2 on the wire, holding the event time,
 * optional server time and permissions, and required environment data.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AndroidRatKeyEvent2")
data class AndroidRatKeyEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
) : BaseEventModel()
