/*
 * Serializable record of a counter, device tag and session id.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.statistics.Headers")
data class Headers(
    val counter: Int,
    @SerialName("device_tag") val deviceTag: String,
    @SerialName("session_id") val sessionId: String
)
