/*
 * Serializable font description holding an optional family name and its optional list of font
 * names.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fully qualified serial name identifies this type in encoded data, so changing it changes the
 * format.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.FontModel")
data class FontModel(
	val familyName: String? = null,
	val fontNames: List<String>? = null
)
