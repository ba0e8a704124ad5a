/*
 * Describes one serializable biometric gesture event by its type, parameter list and view
 * identifier.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires all three.
 */
@Serializable
@SerialName("BiometricsEvent")
data class BiometricsEventGestureModel(val type : String,
                                                val parameters : List<ParameterModel>,
                                                val viewId : String)
