package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a touch was, in the view's coordinates.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.TouchPoint")
data class TouchPoint(
    val x: Float,
    val y: Float,
)
