package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One touch of a biometrics gesture: its point, force and major radius, and the touch's timestamp
 * and event time.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ParameterModel")
data class ParameterModel(
    val point: TouchPoint,
    val force: Float,
    val majorRadius: Float,
    val timestamp: Long,
    val eventTime: Long,
)
