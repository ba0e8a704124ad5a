/*
 * Declares the serializable record for an event reporting the installed and deleted applications,
 * plus a scan summary, alongside the timestamps, permissions and environment data required by
 * BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("InstalledApplicationAllEvent")
internal data class InstalledApplicationAllEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val installedApplications: List<InstalledApplicationModel>,
    val deletedApplications: List<DeletedApplicationModel>,
    val scanPart: EventSummary
) : BaseEventModel()
