/*
 * Serializable biometrics event that carries gestures, optional accelerometer data, an activity id
 * and a sensor rate, along with the common event fields it overrides from BaseEventModel.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * When this class is serialized polymorphically, this name is written as its type discriminator.
 */
@SerialName("BiometricsEvent")
@Serializable
data class BiometricsEventModel(
    override val eventDateTime: String,
    override val serverEventDateTime: String? = null,
    override val permissions: PermissionsModel? = null,
    override val environmentData: EventCommonParametersModel,
    val eventTimestamp: Long,
    val gestures: List<BiometricsEventGestureModel>,
    val accelerometer: BiometricsEventAccelerometerModel?,
    val activityId: String,
    val sensorRate: Int,
) : BaseEventModel()
