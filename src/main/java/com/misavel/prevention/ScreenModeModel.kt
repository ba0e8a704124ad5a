/*
 * Describes a screen mode as an optional nested size model and a pixel aspect ratio, both decoding
 * to null when absent.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ScreenModeModel")
internal data class ScreenModeModel(
    val size: ScreenModeSizeModel? = null,
    val pixelAspectRatio: Double? = null,
)
