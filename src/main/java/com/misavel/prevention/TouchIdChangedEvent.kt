/*
 * Serializable event tagged TouchIdChangedEvent that adds optional availability, enablement and
 * changed flags to the common event fields. The flags, server time and permissions all default to
 * null.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TouchIdChangedEvent")
internal class TouchIdChangedEvent(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val touchIdAvailable: Boolean? = null,
    val touchIdEnabled: Boolean? = null,
    val touchIdChanged: Boolean? = null,
) : BaseEventModel()
