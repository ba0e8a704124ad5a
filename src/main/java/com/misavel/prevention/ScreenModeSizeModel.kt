/*
 * Internal serializable width and height pair, each nullable and defaulting to null so either may
 * be missing.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.ScreenModeSizeModel")
internal data class ScreenModeSizeModel(
	val width: Double? = null,
	val height: Double? = null,
)
