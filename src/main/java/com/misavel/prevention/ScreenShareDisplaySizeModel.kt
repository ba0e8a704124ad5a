/*
 * Serializable pair of a display's width and height as plain Ints.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Used as the optional displaySize of ScreenShareDisplayModel.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ScreenShareDisplaySizeModel")
internal data class ScreenShareDisplaySizeModel(
    val displayWidth: Int,
    val displayHeight: Int,
)
