/*
 * Holds a client identifier and product version as one serializable value, whose serial name
 * differs from the Kotlin class name.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.region.EnvironmentDataModel")
data class EnvironmentDataModel2(
    val clientId: String,
    val productVersion: String
)
