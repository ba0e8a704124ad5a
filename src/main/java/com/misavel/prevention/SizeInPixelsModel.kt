/*
 * Serializable pixel size with nullable width and height, both defaulting to null.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.SizeInPixelsModel")
data class SizeInPixelsModel(
    val width: Double? = null,
    val height: Double? = null
)
