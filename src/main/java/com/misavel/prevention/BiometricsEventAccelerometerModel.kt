/*
 * Serializable record of accelerometer data: X, Y and Z values plus valuesTin and valuesTgen, each
 * carried as one string.
 */
package com.misavel.prevention

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoded under the serial name BiometricsEvent rather than the class name.
 */
@Serializable
@SerialName("BiometricsEvent")
data class BiometricsEventAccelerometerModel(
	val valuesX: String,
	val valuesY: String,
	val valuesZ: String,
	val valuesTin: String,
	val valuesTgen: String
)
