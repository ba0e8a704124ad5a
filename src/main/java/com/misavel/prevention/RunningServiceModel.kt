package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A running service of the process list event, as the builder copies it from the platform's
 * RunningServiceInfo (a missing client package as an empty string).
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.RunningServiceModel")
data class RunningServiceModel(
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
    val service: ProcessListComponentModel,
)
