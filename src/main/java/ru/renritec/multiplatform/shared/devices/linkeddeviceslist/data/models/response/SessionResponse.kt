/*
 * Holds one linked-device session decoded from JSON; sessionId and platform must be present, while
 * other fields become null when absent.
 */
package ru.renritec.multiplatform.shared.devices.linkeddeviceslist.data.models.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SessionResponse(
    @SerialName("session_id")
    val sessionId: String,
    @SerialName("created_at")
    val createdAt: String? = null,
    val expiration: String? = null,
    val platform: DevicePlatformDto,
    val device: String? = null,
)
