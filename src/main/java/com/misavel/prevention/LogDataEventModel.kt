/*
 * Serializable event that carries a list of log lines alongside the common event fields it
 * overrides from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name LogDataEvent; server time and permissions default to null, so input
 * may omit them.
 */
@Serializable
@SerialName("LogDataEvent")
internal data class LogDataEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val logs: List<String>,
) : BaseEventModel()
