/*
 * Serializable event under the name AndroidScreenshotEvent that adds a required screenshot flag to
 * the common timestamp, permission and environment fields.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AndroidScreenshotEvent")
internal class AndroidScreenshotEvent(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val screenshot: Boolean,
) : BaseEventModel()
