/*
 * Serializable record of one display's name, flag strings, validity and integer id, with an
 * optional size.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * displaySize stays null unless a size is supplied or decoded.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ScreenShareDisplayModel")
internal data class ScreenShareDisplayModel(
    val displayName: String,
    val flags: List<String>,
    val isValid: Boolean,
    val displayId: Int,
    val displaySize: ScreenShareDisplaySizeModel? = null,
)
