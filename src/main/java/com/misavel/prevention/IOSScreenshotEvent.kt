/*
 * Event subtype that adds a screenshot flag to the common event fields it overrides from
 * BaseEventModel; only the two server and permission fields may be omitted.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("IOSScreenshotEvent")
class IOSScreenshotEvent (
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val screenshot: Boolean
) : BaseEventModel()
