/*
 * Serializable record of one running service's state, with its component nested as a
 * ProcessListComponentModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the qualified string name, independent of the Kotlin class name; no field has a
 * default, so every field must be present when decoding.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ProcessListRunningServicesModel")
internal data class ProcessListRunningServicesModel(
    val activeSince: Long,
    val clientCount: Int,
    val clientLabel: Int,
    val clientPackage: String,
    val crashCount: Int,
    val flags: Int,
    val foreground: Boolean,
    val lastActivityTime: Long,
    val pid: Int,
    val process: String,
    val restarting: Long,
    val started: Boolean,
    val uid: Int,
    val service: ProcessListComponentModel
)
