/*
 * Describes an event that reports running app processes and running services, on top of the common
 * event fields it overrides from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this event type when serialized polymorphically; only
 * serverEventDateTime and permissions default to null, so every other field is required.
 */
@Serializable
@SerialName("ProcessListEvent")
data class ProcessListEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val runningAppProcesses: List<ProcessListRunningProcessesModel>,
    val runningServices: List<RunningServiceModel>
) : BaseEventModel()
