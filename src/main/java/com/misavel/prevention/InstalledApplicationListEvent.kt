/*
 * Describes an event that reports installed applications and a scan summary, on top of the common
 * event fields it overrides from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this event type, for example as the type discriminator when it is
 * serialized polymorphically; serverEventDateTime and permissions may be absent on decode.
 */
@Serializable
@SerialName("InstalledApplicationListEvent")
data class InstalledApplicationListEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val installedApplications: List<InstalledApplicationModel>,
    val scanPart: EventSummary
) : BaseEventModel()
