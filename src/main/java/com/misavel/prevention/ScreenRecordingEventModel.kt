/*
 * Carries a screen-recording flag plus the common event fields as a kotlinx-serializable subtype
 * of BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized type name is ScreenRecordingEvent, not the class name, and serverEventDateTime
 * and permissions default to null when omitted.
 */
@Serializable
@SerialName("ScreenRecordingEvent")
internal data class ScreenRecordingEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val isRecording: Boolean,
) : BaseEventModel()
