/*
 * Holds serializable font information: four optional size values and an optional list of fonts.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input that omits any of them.
 */
@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.event.models.FontsInfoModel")
data class FontsInfoModel(val buttonFontSize : Double? = null,
                                   val labelFontSize : Double? = null,
                                   val smallSystemFontSize : Double? = null,
                                   val systemFontSize : Double? = null,
                                   val listOfFonts : List<FontModel>? = null)
