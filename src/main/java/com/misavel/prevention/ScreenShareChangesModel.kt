/*
 * Serializable screen-share change record that pairs an event type string with a display id; both
 * fields are required.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ScreenShareChangesModel")
@Serializable
data class ScreenShareChangesModel(
    val eventType: String,
    val displayId: Int,
)
