/*
 * Serializable record of one root-detection report: shared event fields from BaseEventModel plus
 * one flag per check and the captured environment strings.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because systemEnvironment is an Array, the generated equals and hashCode compare it by
 * reference, not by content.
 */
@Serializable
@SerialName("DeviceRootDetectionEvent")
data class DeviceRootDetectionEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val systemFunctionCallResult: Boolean,
    val suFileAccessible: Boolean,
    val mountLogsContainMagisk: Boolean,
    val hasXposedPackage: Boolean,
    val adbEnabled: Boolean,
    val runtimeXposed: Boolean,
    val runtimeFrida: Boolean,
    val forkZygote: Boolean,
    val systemEnvironment: Array<String>,
) : BaseEventModel()
